// Stand-in for the host's account settings of a VM (an account of the guest and its password).
package org.fenlario.header.vm;

public class VmAccountPerference {
    private String vmUuid;
    private String userAccount;
    private String accountPassword;

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getAccountPassword() {
        return accountPassword;
    }

    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }
}

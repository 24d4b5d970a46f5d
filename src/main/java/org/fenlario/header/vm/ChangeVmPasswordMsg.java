/*
 * Internal request routed to one VM through VmInstanceMessage. It carries a guest account name and
 * the new password, and its getVmInstanceUuid getter serves routing directly.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a VM to change the password of a guest account through its host.
 */
public class ChangeVmPasswordMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    /**
     * The guest account whose password is set. It is stored as given.
     */
    private String account;
    private String password;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

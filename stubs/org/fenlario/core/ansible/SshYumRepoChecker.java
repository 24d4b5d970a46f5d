// Stand-in for the host's Ansible check over SSH (SshYumRepoChecker): with no SSH in the stand-in it always
// asks for the deployment.
package org.fenlario.core.ansible;

public class SshYumRepoChecker implements AnsibleChecker {
    private String targetIp;
    private String username;
    private String password;
    private int sshPort;

    public void setTargetIp(String targetIp) {
        this.targetIp = targetIp;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSshPort(int sshPort) {
        this.sshPort = sshPort;
    }

    @Override
    public boolean needDeploy() {
        return true;
    }
}

// Stand-in for the host's Ansible check of files' md5 sums over SSH: with no SSH in the stand-in
// it always asks for the deployment.
package org.fenlario.core.ansible;

import java.util.List;

public class SshFilesMd5Checker implements AnsibleChecker {
    private String ip;
    private String username;
    private String password;
    private int sshPort;
    private List<String> fileMd5sums;
    private String filePath;

    public void setIp(String ip) {
        this.ip = ip;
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

    public void setFileMd5sums(List<String> fileMd5sums) {
        this.fileMd5sums = fileMd5sums;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public boolean needDeploy() {
        return true;
    }
}

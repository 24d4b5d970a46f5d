// Stand-in for the host's Ansible check that the target reaches the management node back: with
// no SSH in the stand-in it always asks for the deployment.
package org.fenlario.core.ansible;

public class CallBackNetworkChecker implements AnsibleChecker {
    private String targetIp;
    private String username;
    private String password;
    private int port;
    private String callbackIp;
    private int callBackPort;

    public void setTargetIp(String targetIp) {
        this.targetIp = targetIp;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setCallbackIp(String callbackIp) {
        this.callbackIp = callbackIp;
    }

    public void setCallBackPort(int callBackPort) {
        this.callBackPort = callBackPort;
    }

    @Override
    public boolean needDeploy() {
        return true;
    }
}

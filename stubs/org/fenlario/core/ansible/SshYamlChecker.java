// Stand-in for the host's Ansible check of a YAML file's settings over SSH: with no SSH in the
// stand-in it always asks for the deployment.
package org.fenlario.core.ansible;

import java.util.HashMap;
import java.util.Map;

public class SshYamlChecker implements AnsibleChecker {
    private String targetIp;
    private String username;
    private String password;
    private int sshPort;
    private String yamlFilePath;
    private final Map<String, String> expected = new HashMap<>();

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

    public void setYamlFilePath(String yamlFilePath) {
        this.yamlFilePath = yamlFilePath;
    }

    public void expectConfig(String key, String value) {
        expected.put(key, value);
    }

    @Override
    public boolean needDeploy() {
        return true;
    }
}

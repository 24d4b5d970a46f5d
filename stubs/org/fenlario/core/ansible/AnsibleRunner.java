// Stand-in for the host's Ansible runner that deploys an agent to a target host over SSH. There is
// no SSH here: the agents are stand-ins already running on this machine, so a run only records
// what would be deployed where (and why: a check asked for it, or a full deployment was asked) and
// reports whether a deployment took place.
package org.fenlario.core.ansible;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.header.core.ReturnValueCompletion;

public class AnsibleRunner {
    /** target uuid -> playbook last deployed there */
    private static final Map<String, String> deployed = new ConcurrentHashMap<>();

    private final List<AnsibleChecker> checkers = new ArrayList<>();
    private String targetIp;
    private String targetUuid;
    private String username;
    private String password;
    private int sshPort;
    private int agentPort;
    private String playBookName;
    private boolean fullDeploy;
    private AnsibleBasicArguments deployArguments;

    public void installChecker(AnsibleChecker checker) {
        checkers.add(checker);
    }

    public void setTargetIp(String targetIp) {
        this.targetIp = targetIp;
    }

    public void setTargetUuid(String targetUuid) {
        this.targetUuid = targetUuid;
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

    public void setAgentPort(int agentPort) {
        this.agentPort = agentPort;
    }

    public void setPlayBookName(String playBookName) {
        this.playBookName = playBookName;
    }

    public void setFullDeploy(boolean fullDeploy) {
        this.fullDeploy = fullDeploy;
    }

    public void setDeployArguments(AnsibleBasicArguments deployArguments) {
        this.deployArguments = deployArguments;
    }

    public static String deployedPlayBook(String targetUuid) {
        return deployed.get(targetUuid);
    }

    /** Success with true when a deployment ran, false when every check found nothing to do. */
    public void run(ReturnValueCompletion<Boolean> completion) {
        boolean need = fullDeploy || checkers.isEmpty() || checkers.stream().anyMatch(AnsibleChecker::needDeploy);
        if (need && targetUuid != null) {
            deployed.put(targetUuid, playBookName);
        }
        completion.success(need);
    }
}

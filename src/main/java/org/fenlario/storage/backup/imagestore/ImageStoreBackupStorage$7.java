/*
 * Defines the workflow step that deploys or refreshes the image store agent on the backup storage
 * host through an Ansible runner. It builds five checkers that all point at the same host, user,
 * password and SSH port, read from the storage record. They cover the agent package file digests,
 * chrony config, yum repo, reachability of the management server and the quota in the agent's YAML
 * config. The checkers and deploy arguments go onto one runner, whose completion advances or fails
 * the given trigger. The first-time-add flag picks both the new-add argument and full deployment.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.ArrayList;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.ansible.AnsibleRunner;
import org.fenlario.core.ansible.CallBackNetworkChecker;
import org.fenlario.core.ansible.SshChronyConfigChecker;
import org.fenlario.core.ansible.SshFilesMd5Checker;
import org.fenlario.core.ansible.SshYamlChecker;
import org.fenlario.core.ansible.SshYumRepoChecker;
import org.fenlario.core.cloudbus.CloudBusGlobalProperty;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ImageStoreBackupStorage$7 extends NoRollbackFlow {
    final ImageStoreBackupStorage storage;
    /**
     * Label of this step within the flow.
     */
    String __name__ = "deploy-imagestore-agent";
    /**
     * Completion handed to the runner callback as its backup; this class never calls it directly.
     */
    private final Completion complete;
    /**
     * True when the storage is being added for the first time; drives both the new-add argument
     * and the full-deploy switch.
     */
    private final boolean newAdded;

    ImageStoreBackupStorage$7(ImageStoreBackupStorage storage, boolean newAdded, Completion completion) {
        this.storage = storage;
        this.newAdded = newAdded;
        this.complete = completion;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Each checker is a separate object, so each needs its own copy of the host address and
        // credentials.
        SshFilesMd5Checker sshFilesMd5Checker = new SshFilesMd5Checker();
        sshFilesMd5Checker.setIp(this.storage.getSelf().getHostname());
        sshFilesMd5Checker.setUsername(this.storage.getSelf().getUsername());
        sshFilesMd5Checker.setPassword(this.storage.getSelf().getPassword());
        sshFilesMd5Checker.setSshPort(this.storage.getSelf().getSshPort());
        // Copies the current digest values into a new list, so the checker works on a snapshot of
        // the shared static map, not the map itself.
        sshFilesMd5Checker.setFileMd5sums(new ArrayList(ImageStoreBackupStorage.inodeMd5Sums.values()));
        // The checked file is the agent package named by the shared static package name, under a
        // fixed directory.
        sshFilesMd5Checker.setFilePath(String.format("/var/lib/zstack/imagestorebackupstorage/package/%s", new Object[]{ImageStoreBackupStorage.agentPackageName}));
        SshChronyConfigChecker sshChronyConfigChecker = new SshChronyConfigChecker();
        sshChronyConfigChecker.setTargetIp(this.storage.getSelf().getHostname());
        sshChronyConfigChecker.setUsername(this.storage.getSelf().getUsername());
        sshChronyConfigChecker.setPassword(this.storage.getSelf().getPassword());
        sshChronyConfigChecker.setSshPort(this.storage.getSelf().getSshPort());
        SshYumRepoChecker sshYumRepoChecker = new SshYumRepoChecker();
        sshYumRepoChecker.setTargetIp(this.storage.getSelf().getHostname());
        sshYumRepoChecker.setUsername(this.storage.getSelf().getUsername());
        sshYumRepoChecker.setPassword(this.storage.getSelf().getPassword());
        sshYumRepoChecker.setSshPort(this.storage.getSelf().getSshPort());
        CallBackNetworkChecker callBackNetworkChecker = new CallBackNetworkChecker();
        callBackNetworkChecker.setTargetIp(this.storage.getSelf().getHostname());
        callBackNetworkChecker.setUsername(this.storage.getSelf().getUsername());
        callBackNetworkChecker.setPassword(this.storage.getSelf().getPassword());
        callBackNetworkChecker.setPort(this.storage.getSelf().getSshPort());
        // Checks that the host can reach the management server IP on the HTTP bus port, the
        // address callbacks from the agent would use.
        callBackNetworkChecker.setCallbackIp(Platform.getManagementServerIp());
        callBackNetworkChecker.setCallBackPort(CloudBusGlobalProperty.HTTP_PORT);
        // Quota is read per resource, keyed by this storage's uuid, as a string; the same value is
        // both expected in the YAML and sent as max capacity, so the check and the deploy agree.
        String quota = (String) this.storage.rcf.getResourceConfigValue(ImageStoreGlobalConfig.MAX_CAPACITY, this.storage.self.getUuid(), String.class);
        SshYamlChecker sshYamlChecker = new SshYamlChecker();
        sshYamlChecker.setTargetIp(this.storage.getSelf().getHostname());
        sshYamlChecker.setUsername(this.storage.getSelf().getUsername());
        sshYamlChecker.setPassword(this.storage.getSelf().getPassword());
        sshYamlChecker.setSshPort(this.storage.getSelf().getSshPort());
        // Expects the YAML key quota to hold the value read above.
        sshYamlChecker.expectConfig("quota", quota);
        sshYamlChecker.setYamlFilePath("/usr/local/zstack/imagestore/bin/zstore.yaml");
        AnsibleRunner ansibleRunner = new AnsibleRunner();
        // All five checkers go onto the same runner before run is called.
        ansibleRunner.installChecker(sshFilesMd5Checker);
        ansibleRunner.installChecker(sshChronyConfigChecker);
        ansibleRunner.installChecker(sshYumRepoChecker);
        ansibleRunner.installChecker(callBackNetworkChecker);
        ansibleRunner.installChecker(sshYamlChecker);
        // Runner connection settings come from the same storage record as the checkers.
        ansibleRunner.setPassword(this.storage.getSelf().getPassword());
        ansibleRunner.setUsername(this.storage.getSelf().getUsername());
        ansibleRunner.setTargetIp(this.storage.getSelf().getHostname());
        ansibleRunner.setTargetUuid(this.storage.getSelf().getUuid());
        ansibleRunner.setSshPort(this.storage.getSelf().getSshPort());
        ansibleRunner.setAgentPort(ImageStoreBackupStorageGlobalProperty.AGENT_PORT);
        ansibleRunner.setPlayBookName("imagestorebackupstorage.py");
        ImageStoreAgentDeployArguments imageStoreAgentDeployArguments = new ImageStoreAgentDeployArguments();
        imageStoreAgentDeployArguments.setFsRootPath(this.storage.getSelf().getUrl());
        // String form of the flag, e.g. true becomes "true".
        imageStoreAgentDeployArguments.setNewAdd(String.valueOf(this.newAdded));
        imageStoreAgentDeployArguments.setMaxCapacity(quota);
        // For storage the selector reports as remote, the repo argument is set to "false";
        // otherwise it is left unset.
        if (ImageStoreBackupStorageSelector.isRemote(this.storage.self.getUuid())) {
            imageStoreAgentDeployArguments.setZstackRepo("false");
        }
        ansibleRunner.setDeployArguments(imageStoreAgentDeployArguments);
        // A full deploy happens only for newly added storage; any other call passes false.
        ansibleRunner.setFullDeploy(this.newAdded);
        // Empty backup array: only the step's completion is registered as backup for the callback.
        ansibleRunner.run(new ImageStoreBackupStorage$7$1(this, this.complete, new AsyncBackup[0], trigger));
    }
}

package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.compute.vm.metadata.MetadataRegistrationPersistHelper;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;
import org.fenlario.header.vm.metadata.VmInstanceMetadataDTO;
import org.fenlario.header.vm.metadata.VmMetadataPathReplacementExtensionPoint;

/**
 * Shared state of registering a VM from metadata. Each flow fills fields that later flows of the
 * same chain read: the fetched JSON, the parsed metadata, the uuid the VM is registered under,
 * the storage type and the path mapping.
 */
class MevocoVmManagerImpl$13 extends ShareFlow {
    String metadataJson;
    VmInstanceMetadataDTO dto;
    String vmUuid;
    /**
     * metadataVmUuid is the uuid recorded in the metadata and vmUuid the one the VM is registered
     * under. regeneratedVmUuid marks that they differ, which makes the cleanup flow run.
     */
    String metadataVmUuid;
    boolean regeneratedVmUuid;
    Map<String, String> metadataToCurrentPathMap;
    String psType;
    VmMetadataPathReplacementExtensionPoint.PathReplacementResult replacement;
    MetadataRegistrationPersistHelper.ValidateResult validateResult;
    final MevocoVmManagerImpl manager;
    private final APIRegisterVmInstanceFromMetadataMsg msg;
    private final String primaryStorageUuid;
    private final String clusterUuid;
    private final String hostUuid;
    private final String zoneUuid;
    private final String accountUuid;
    private final ReturnValueCompletion completion;

    MevocoVmManagerImpl$13(MevocoVmManagerImpl manager, APIRegisterVmInstanceFromMetadataMsg msg, String primaryStorageUuid, String clusterUuid, String hostUuid, String zoneUuid, String accountUuid, ReturnValueCompletion completion) {
        this.manager = manager;
        this.msg = msg;
        this.primaryStorageUuid = primaryStorageUuid;
        this.clusterUuid = clusterUuid;
        this.hostUuid = hostUuid;
        this.zoneUuid = zoneUuid;
        this.accountUuid = accountUuid;
        this.completion = completion;
    }

    static MevocoVmManagerImpl _access$0(MevocoVmManagerImpl$13 self) {
        return self.manager;
    }

    /**
     * Flows run in the order added; the cleanup of the metadata under the original uuid comes
     * last, after the VM is persisted.
     */
    public void setup() {
        flow(new MevocoVmManagerImpl$13$1(this, this.primaryStorageUuid, this.msg));
        flow(new MevocoVmManagerImpl$13$2(this, this.msg));
        flow(new MevocoVmManagerImpl$13$3(this, this.clusterUuid));
        flow(new MevocoVmManagerImpl$13$4(this, this.primaryStorageUuid));
        flow(new MevocoVmManagerImpl$13$5(this, this.primaryStorageUuid, this.hostUuid));
        flow(new MevocoVmManagerImpl$13$6(this, this.primaryStorageUuid, this.zoneUuid, this.clusterUuid, this.hostUuid, this.accountUuid, this.msg));
        flow(new MevocoVmManagerImpl$13$7(this, this.msg));
        flow(new MevocoVmManagerImpl$13$8(this, this.primaryStorageUuid, this.hostUuid, this.msg));
        done(new MevocoVmManagerImpl$13$9(this, this.msg, new AsyncBackup[0], this.completion, this.hostUuid, this.clusterUuid));
        error(new MevocoVmManagerImpl$13$10(this, this.msg, new AsyncBackup[0], this.completion));
    }
}

/*
 * Share flow that drives registering a VM from metadata held on primary storage. Its
 * package-visible fields are state shared by its steps and handlers. For example, the cleanup step
 * reads regeneratedVmUuid, vmUuid and metadataVmUuid, and the done handler reloads the VM by
 * vmUuid. The request parameters are captured at construction and passed only to the steps that
 * need them. setup chains eight steps in a fixed order, then a done handler that reports the
 * inventory and an error handler that fails the completion.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.compute.vm.metadata.MetadataRegistrationPersistHelper;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;
import org.fenlario.header.vm.metadata.VmInstanceMetadataDTO;
import org.fenlario.header.vm.metadata.VmMetadataPathReplacementExtensionPoint;

class MevocoVmManagerImpl$11 extends ShareFlow {
    String metadataJson;
    VmInstanceMetadataDTO dto;
    /**
     * Uuid under which the VM row is looked up by the last step and the done handler.
     */
    String vmUuid;
    /**
     * Uuid taken from the metadata; the cleanup step addresses the old metadata copy by it.
     */
    String metadataVmUuid;
    /**
     * True when the registered uuid differs from the metadata uuid; the cleanup step does nothing
     * unless this is set.
     */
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

    MevocoVmManagerImpl$11(MevocoVmManagerImpl mevocoVmManagerImpl, APIRegisterVmInstanceFromMetadataMsg msg, String primaryStorageUuid, String clusterUuid, String hostUuid, String zoneUuid, String accountUuid, ReturnValueCompletion returnValueCompletion) {
        this.manager = mevocoVmManagerImpl;
        this.msg = msg;
        this.primaryStorageUuid = primaryStorageUuid;
        this.clusterUuid = clusterUuid;
        this.hostUuid = hostUuid;
        this.zoneUuid = zoneUuid;
        this.accountUuid = accountUuid;
        this.completion = returnValueCompletion;
    }

    /**
     * Steps run in the order they are added here, each sharing this object's fields.
     */
    public void setup() {
        flow(new MevocoVmManagerImpl$11$1(this, this.primaryStorageUuid, this.msg));
        flow(new MevocoVmManagerImpl$11$2(this, this.msg));
        flow(new MevocoVmManagerImpl$11$3(this, this.clusterUuid));
        flow(new MevocoVmManagerImpl$11$4(this, this.primaryStorageUuid));
        flow(new MevocoVmManagerImpl$11$5(this, this.primaryStorageUuid, this.hostUuid));
        flow(new MevocoVmManagerImpl$11$6(this, this.primaryStorageUuid, this.zoneUuid, this.clusterUuid, this.hostUuid, this.accountUuid, this.msg));
        flow(new MevocoVmManagerImpl$11$7(this, this.msg));
        // Placed last among the steps, so the old metadata copy is removed only after every
        // earlier step has passed.
        flow(new MevocoVmManagerImpl$11$8(this, this.primaryStorageUuid, this.hostUuid, this.msg));
        done(new MevocoVmManagerImpl$11$9(this, this.msg, new AsyncBackup[0], this.completion, this.hostUuid, this.clusterUuid));
        // On any step failure, this handler passes the error to the completion.
        error(new MevocoVmManagerImpl$11$10(this, this.msg, new AsyncBackup[0], this.completion));
    }
}

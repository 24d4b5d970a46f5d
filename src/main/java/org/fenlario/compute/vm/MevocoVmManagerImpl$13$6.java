/*
 * Writes the VM and its resources to the database from the metadata. It combines state gathered by
 * earlier flows (vmUuid, psType, metadataToCurrentPathMap and the validated tags and configs) with
 * the target zone, cluster, host and account and the name from the request message. Any exception
 * from the persist helper becomes a flow failure carrying the exception's message. On rollback it
 * undoes the registration for vmUuid when one is set, then continues the rollback chain.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.compute.vm.metadata.MetadataRegistrationPersistHelper;
import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;

class MevocoVmManagerImpl$13$6 implements Flow {
    String __name__;
    final MevocoVmManagerImpl$13 outer;
    private final String primaryStorageUuid;
    private final String zoneUuid;
    private final String clusterUuid;
    private final String hostUuid;
    private final String accountUuid;
    private final APIRegisterVmInstanceFromMetadataMsg msg;

    MevocoVmManagerImpl$13$6(final MevocoVmManagerImpl$13 outer, final String primaryStorageUuid, final String zoneUuid, final String clusterUuid, final String hostUuid, final String accountUuid, final APIRegisterVmInstanceFromMetadataMsg msg) {
        this.outer = outer;
        this.primaryStorageUuid = primaryStorageUuid;
        this.zoneUuid = zoneUuid;
        this.clusterUuid = clusterUuid;
        this.hostUuid = hostUuid;
        this.accountUuid = accountUuid;
        this.msg = msg;
        this.__name__ = "persist-vm-and-resources";
    }

    public void run(final FlowTrigger trigger, final Map data) {
        try {
            // outer.validateResult is read without a null check, so the validation flow must have
            // run and succeeded before this one.
            final MetadataRegistrationPersistHelper.PersistContext ctx = new MetadataRegistrationPersistHelper.PersistContext(outer.dto, outer.vmUuid, this.primaryStorageUuid, outer.psType, outer.metadataToCurrentPathMap, this.zoneUuid, this.clusterUuid, this.hostUuid, this.accountUuid, this.msg.getName(), outer.validateResult.parsedTagsAndConfigsMap);
            MetadataRegistrationPersistHelper.persistVmAndResources(ctx);
        }
        catch (Exception e) {
            trigger.fail(Platform.operr("persist failed for vm[uuid:%s]: %s", outer.vmUuid, e.getMessage()));
            return;
        }
        trigger.next();
    }

    public void rollback(final FlowRollback trigger, final Map data) {
        // A null vmUuid skips the helper, but trigger.rollback is still called so that the earlier
        // flows roll back as well.
        if (outer.vmUuid != null) {
            MetadataRegistrationPersistHelper.rollbackRegistration(outer.vmUuid);
        }
        trigger.rollback();
    }
}

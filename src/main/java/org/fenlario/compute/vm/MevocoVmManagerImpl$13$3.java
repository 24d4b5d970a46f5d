/*
 * Validates a metadata-based VM registration before anything is persisted. It refuses a second
 * registration while a live management node owns a Registering record for the same VM, and rolls
 * back a leftover Registering record whose owner node is gone. It then checks the metadata content
 * and rejects a VM whose recorded architecture differs from the target cluster's. The validation
 * result is kept in outer.validateResult, and the persist flow later reads its
 * parsedTagsAndConfigsMap. Each failure calls trigger.fail and returns, so trigger.next is reached
 * only when every check passes.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.compute.vm.metadata.MetadataRegistrationPersistHelper;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.cluster.ClusterVO_;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.managementnode.ManagementNodeVO_;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.utils.gson.JSONObjectUtil;

class MevocoVmManagerImpl$13$3 extends NoRollbackFlow {
    String __name__ = "validate-metadata-content";
    final MevocoVmManagerImpl$13 outer;
    private final String clusterUuid;

    MevocoVmManagerImpl$13$3(final MevocoVmManagerImpl$13 outer, final String clusterUuid) {
        super();
        this.outer = outer;
        this.clusterUuid = clusterUuid;
    }

    public void run(final FlowTrigger trigger, final Map data) {
        // A VM left in Registering state by a management node that is no longer alive
        // is rolled back first, so that it can be registered again.
        final VmInstanceVO existingVm = MevocoVmManagerImpl._access$3(MevocoVmManagerImpl$13._access$0(outer)).findByUuid(outer.vmUuid, VmInstanceVO.class);
        if (existingVm != null && existingVm.getState() == VmInstanceState.Registering) {
            final String ownerMnUuid = VmSystemTags.VM_METADATA_REGISTERING_MN_UUID.getTokenByResourceUuid(outer.vmUuid, VmSystemTags.VM_METADATA_REGISTERING_MN_UUID_TOKEN);
            // A null owner uuid counts as not alive, so a Registering VM without the
            // registering-node tag is treated as stale and rolled back instead of refused.
            final boolean ownerAlive = ownerMnUuid != null && Q.New(ManagementNodeVO.class).eq(ManagementNodeVO_.uuid, ownerMnUuid).isExists();
            if (ownerAlive) {
                trigger.fail(Platform.operr("vm[uuid:%s] is being registered by management node[uuid:%s], refuse concurrent registration", outer.vmUuid, ownerMnUuid));
                return;
            }
            MevocoVmManagerImpl._access$4().warn(String.format("[VmRegistration] found stale Registering vm[uuid:%s] (ownerMn=%s, alive=false), rolling back before re-registration", outer.vmUuid, ownerMnUuid));
            MetadataRegistrationPersistHelper.rollbackRegistration(outer.vmUuid);
        }
        // The result is stored on outer rather than in the flow data map, and the persist flow
        // reads it without a null check, so this assignment must happen before that flow runs.
        outer.validateResult = MetadataRegistrationPersistHelper.validateMetadataContent(outer.dto);
        // A non-null error means the metadata failed validation, and that error is handed to the
        // trigger unchanged.
        if (outer.validateResult.error != null) {
            trigger.fail(outer.validateResult.error);
            return;
        }
        // Architecture validation: compare architecture from VM metadata with target cluster
        final VmInstanceVO vmFromMetadata = (VmInstanceVO)JSONObjectUtil.toObject(outer.dto.getVm().getVo(), VmInstanceVO.class);
        final String vmArch = vmFromMetadata.getArchitecture();
        final String clusterArch = (String)Q.New(ClusterVO.class).select(ClusterVO_.architecture).eq(ClusterVO_.uuid, this.clusterUuid).findValue();
        // The check is skipped when either architecture is null, so only two known, differing
        // values fail. For example, vm x86_64 against cluster aarch64 fails, while vm x86_64
        // against a cluster with no architecture passes.
        if (vmArch != null && clusterArch != null && !vmArch.equals(clusterArch)) {
            trigger.fail(Platform.operr("architecture mismatch: vm[uuid:%s] in metadata has architecture[%s], but target cluster[uuid:%s] has architecture[%s]", outer.vmUuid, vmArch, this.clusterUuid, clusterArch));
            return;
        }
        trigger.next();
    }
}

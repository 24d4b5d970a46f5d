/*
 * Flow step that turns the fetched metadata JSON into a DTO and settles the VM uuids for the rest
 * of the flow. It reads metadataJson and writes dto, metadataVmUuid, vmUuid and regeneratedVmUuid
 * on the enclosing share flow. It refuses to continue if a VM with the target uuid already exists
 * outside the Registering state. Each failure path fails the trigger and returns, so the trigger
 * is signalled once per run.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.fenlario.compute.vm.metadata.VmMetadataUuidRewriteHelper;
import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.metadata.VmInstanceMetadataDTO;
import org.fenlario.utils.gson.JSONObjectUtil;

class MevocoVmManagerImpl$13$2 extends NoRollbackFlow {
    String __name__ = "parse-metadata";
    final MevocoVmManagerImpl$13 outer;
    private final APIRegisterVmInstanceFromMetadataMsg msg;

    MevocoVmManagerImpl$13$2(MevocoVmManagerImpl$13 outer, APIRegisterVmInstanceFromMetadataMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    public void run(FlowTrigger flowTrigger, Map map) {
        try {
            this.outer.dto = (VmInstanceMetadataDTO) JSONObjectUtil.toObject(this.outer.metadataJson, VmInstanceMetadataDTO.class);
        } catch (Exception e) {
            // Only the exception message goes into the error; the stack trace is dropped.
            flowTrigger.fail(Platform.operr("failed to parse metadata JSON: %s", e.getMessage()));
            return;
        }
        // JSON that parses to null, or has no vm section, skips this block and reaches the final
        // failure below.
        if (this.outer.dto != null && this.outer.dto.getVm() != null) {
            // This first read only checks that the metadata names a VM; the rewrite result
            // replaces the value below.
            this.outer.metadataVmUuid = this.outer.dto.getVm().getResourceUuid();
            if (StringUtils.isEmpty(this.outer.metadataVmUuid)) {
                flowTrigger.fail(Platform.operr("vm resourceUuid is missing in metadata", new Object[0]));
                return;
            }
            try {
                // The regenerate flag comes from the request. The helper returns the original and
                // target uuids and whether they differ, and that decides whether the later cleanup
                // step runs.
                VmMetadataUuidRewriteHelper.RewriteResult rewriteResult = VmMetadataUuidRewriteHelper.rewriteVmUuid(this.outer.dto, this.msg.isRegenerateUuid());
                this.outer.metadataVmUuid = rewriteResult.originalVmUuid;
                this.outer.vmUuid = rewriteResult.targetVmUuid;
                this.outer.regeneratedVmUuid = rewriteResult.changed;
            } catch (Exception e) {
                flowTrigger.fail(Platform.operr("failed to rewrite VM UUID in metadata: %s", e.getMessage()));
                return;
            }
            // only a VM left in Registering state by an earlier attempt may be registered again
            VmInstanceVO existingVm = (VmInstanceVO) this.outer.manager.dbf.findByUuid(this.outer.vmUuid, VmInstanceVO.class);
            // A missing row or one in Registering passes; a row in any other state fails, so an
            // existing VM is never overwritten.
            if (existingVm != null && existingVm.getState() != VmInstanceState.Registering) {
                flowTrigger.fail(Platform.operr("vm[uuid:%s] already exists in state[%s], refuse duplicate registration", this.outer.vmUuid, existingVm.getState()));
                return;
            }
            flowTrigger.next();
            return;
        }
        flowTrigger.fail(Platform.operr("invalid metadata: DTO or VM section is null", new Object[0]));
    }
}

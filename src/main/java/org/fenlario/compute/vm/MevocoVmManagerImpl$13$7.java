/*
 * Attaches the request's system and user tags to the new VM, then passes the system tags to a
 * handler that returns a list of errors. An exception during tag creation, or any error returned
 * by the handler, fails the flow with a message naming vmUuid. Its rollback is the same
 * registration undo as the persist flow's and is keyed by vmUuid.
 */
package org.fenlario.compute.vm;

import java.util.List;
import java.util.Map;

import org.fenlario.compute.vm.metadata.MetadataRegistrationPersistHelper;
import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;
import org.fenlario.header.vm.VmInstanceVO;

class MevocoVmManagerImpl$13$7 implements Flow {
    String __name__;
    final MevocoVmManagerImpl$13 outer;
    private final APIRegisterVmInstanceFromMetadataMsg msg;

    MevocoVmManagerImpl$13$7(final MevocoVmManagerImpl$13 outer, final APIRegisterVmInstanceFromMetadataMsg msg) {
        this.outer = outer;
        this.msg = msg;
        this.__name__ = "create-api-system-tags";
    }

    public void run(final FlowTrigger trigger, final Map data) {
        try {
            // Tags are created against vmUuid with the simple name of VmInstanceVO as resource
            // type, so the VM row written by the persist flow is what they attach to.
            MevocoVmManagerImpl._access$6(MevocoVmManagerImpl$13._access$0(outer)).createTags(this.msg.getSystemTags(), this.msg.getUserTags(), outer.vmUuid, VmInstanceVO.class.getSimpleName());
        }
        catch (Exception e) {
            trigger.fail(Platform.operr("failed to persist api tags for vm[uuid:%s]: %s", outer.vmUuid, e.getMessage()));
            return;
        }
        // Null or empty system tags skip the handler; only system tags go through it, while user
        // tags are only created above.
        if (this.msg.getSystemTags() != null && !this.msg.getSystemTags().isEmpty()) {
            final List<ErrorCode> errors = MevocoVmManagerImpl._access$7(MevocoVmManagerImpl$13._access$0(outer)).handleSystemTag(outer.vmUuid, this.msg.getSystemTags());
            // Any non-empty error list fails the flow, and the whole list is placed in the
            // message.
            if (!errors.isEmpty()) {
                trigger.fail(Platform.operr("failed to handle system tags for vm[uuid:%s]: %s", outer.vmUuid, errors));
                return;
            }
        }
        trigger.next();
    }

    public void rollback(final FlowRollback trigger, final Map data) {
        if (outer.vmUuid != null) {
            MetadataRegistrationPersistHelper.rollbackRegistration(outer.vmUuid);
        }
        trigger.rollback();
    }
}

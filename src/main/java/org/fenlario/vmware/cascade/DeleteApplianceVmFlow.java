/*
 * Sends one deletion message per appliance VM on the delete list and hands the replies to
 * DeleteApplianceVmReplyCallBack, which advances or fails the chain. It runs as the last step of
 * DeleteApplianceVmShareFlow, after the used-IP and NIC flows, and reads the list the migrate
 * stage may have grown. Deletion options come from the cascade action's root issuer, parent issuer
 * and action code.
 */
package org.fenlario.vmware.cascade;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.fenlario.appliancevm.ApplianceVmGlobalConfig;
import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vm.VmInstanceDeletionMsg;
import org.fenlario.header.vm.VmInstanceDeletionPolicyManager;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.vmware.VCenterVO;

class DeleteApplianceVmFlow extends NoRollbackFlow {
    String __name__ = "delete-appliancevm";

    final DeleteApplianceVmShareFlow parent;
    private final CascadeAction action;
    private final List<ApplianceVmInventory> apvmToDelete;
    private final Completion completion;

    DeleteApplianceVmFlow(DeleteApplianceVmShareFlow parent, CascadeAction action, List<ApplianceVmInventory> apvmToDelete, Completion completion) {
        this.parent = parent;
        this.action = action;
        this.apvmToDelete = apvmToDelete;
        this.completion = completion;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // There is nothing left to delete, for example because every running VM migrated, so the
        // bus is skipped and the chain moves to the next flow.
        if (apvmToDelete.isEmpty()) {
            trigger.next();
            return;
        }

        // Resource-release failures are tolerated only when the direct parent issuer is a host or
        // primary storage, compared by simple class name; e.g. "HostVO" gives true and "ClusterVO"
        // gives false.
        boolean ignoreResourceReleaseFailure = Arrays.asList(HostVO.class.getSimpleName(), PrimaryStorageVO.class.getSimpleName()).contains(action.getParentIssuer());
        List<VmInstanceDeletionMsg> msgs = CollectionUtils.transformAndRemoveNull(apvmToDelete, arg -> {
            VmInstanceDeletionMsg msg = new VmInstanceDeletionMsg();
            // When the whole cascade starts from a vCenter, the VM is removed with the DBOnly
            // policy; otherwise the message keeps its default policy.
            if (action.getRootIssuer().equals(VCenterVO.class.getSimpleName())) {
                msg.setDeletionPolicy(VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy.DBOnly.toString());
            }
            msg.setIgnoreResourceReleaseFailure(ignoreResourceReleaseFailure);
            msg.setForceDelete(action.isActionCode("deletion.forceDelete"));
            msg.setVmInstanceUuid(arg.getUuid());
            // The global delete timeout is read as seconds and converted to milliseconds; e.g. 600
            // becomes 600000.
            msg.setTimeout(TimeUnit.SECONDS.toMillis(ApplianceVmGlobalConfig.DELETE_TIMEOUT.value(Long.class)));
            // Routes each message to the service that owns this VM's uuid.
            parent.extension.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", arg.getUuid());
            return msg;
        });
        if (msgs.isEmpty()) {
            trigger.next();
            return;
        }

        // The flow's completion is passed as the callback's backup, and the trigger lets the
        // callback advance or fail the chain.
        parent.extension.bus.send(msgs, 20, new DeleteApplianceVmReplyCallBack(this, completion, new AsyncBackup[0], action, trigger));
    }
}

/*
 * Handles the reply to a VM state check on one host and writes the outcome into the VmInstanceVO
 * row, asking the HA manager to start the VM when the host does not report it. run makes a
 * SetThreadContextAspect before-advice call, then passes the reply to an AsyncBackupAspect around
 * advice through AjcClosure1, which calls run_aroundBody0 for the actual decision. The fields are
 * set at construction and only read afterwards.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.CheckVmStateOnHypervisorReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class HaManagerImpl$12 extends CloudBusCallBack {
    /**
     * Key into the reply's state map and uuid of the row that is updated.
     */
    private final String vmUuid;
    /**
     * Written into hostUuid for the Unknown, Running and Paused outcomes.
     */
    private final String hostUuid;
    private final VmInstanceInventory vmInv;
    final HaManagerImpl haManager;

    HaManagerImpl$12(HaManagerImpl haManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] toWaits, String vmUuid,
                     String hostUuid, VmInstanceInventory vmInv) {
        this.haManager = haManagerImpl;
        this.vmUuid = vmUuid;
        this.hostUuid = hostUuid;
        this.vmInv = vmInv;
        super(asyncBackup, toWaits);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        final MessageReply reply1 = reply;
        SetThreadContextAspect.aspectOf()
                .ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // Index 0 holds this and index 1 the reply, matching the reads in AjcClosure1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new HaManagerImpl$12$AjcClosure1(new Object[] {this,
                        reply1}));
    }

    /**
     * A failed reply sets Unknown on this host. A missing entry requests a start. Running or
     * Paused writes that state and this host. Stopped writes Stopped without touching hostUuid.
     * Any other state string leaves the row unchanged.
     */
    static final void run_aroundBody0(HaManagerImpl$12 ajc$this, MessageReply reply) {
        // A failed check leaves the VM state unknown, so the row gets this host and the Unknown
        // state.
        if (!reply.isSuccess()) {
            HaManagerImpl._access$2_2().warn(
                    String.format("cannot determine the VM[%s] status on host[%s]", ajc$this.vmUuid, ajc$this.hostUuid));
            UpdateQuery.New(VmInstanceVO.class)
                    .eq(ResourceVO_.uuid, ajc$this.vmUuid)
                    .set(VmInstanceAO_.hostUuid, ajc$this.hostUuid)
                    .set(VmInstanceAO_.state, VmInstanceState.Unknown)
                    .update();
        } else {
            // The reply is cast to CheckVmStateOnHypervisorReply. Its states map is looked up by
            // VM uuid, and each value is compared with the toString of a VmInstanceState.
            CheckVmStateOnHypervisorReply r = ((CheckVmStateOnHypervisorReply) reply.castReply());
            String state = r.getStates().get(ajc$this.vmUuid);
            // No entry means the host does not report the VM, so doStartVm is called with a fixed
            // reason and no tracker.
            if (state == null) {
                HaManagerImpl._access$2_2().warn(
                        String.format("VM[%s] not found on migration destination host[%s]", ajc$this.vmUuid,
                                ajc$this.hostUuid));
                ajc$this.haManager.doStartVm(ajc$this.vmInv,
                        "vm is not found on migration destination host after migrate failing");
            } else if (VmInstanceState.Running.toString().equals(state)) {
                HaManagerImpl._access$2_2().warn(
                        String.format("Migrated VM[%s] is running on host[%s]", ajc$this.vmUuid, ajc$this.hostUuid));
                // For example, a value equal to VmInstanceState.Running.toString() sets state
                // Running and hostUuid to this host.
                UpdateQuery.New(VmInstanceVO.class)
                        .eq(ResourceVO_.uuid, ajc$this.vmUuid)
                        .set(VmInstanceAO_.hostUuid, ajc$this.hostUuid)
                        .set(VmInstanceAO_.state, VmInstanceState.Running)
                        .update();
            } else if (VmInstanceState.Paused.toString().equals(state)) {
                HaManagerImpl._access$2_2().warn(
                        String.format("Migrated VM[%s] is paused on host[%s]", ajc$this.vmUuid, ajc$this.hostUuid));
                UpdateQuery.New(VmInstanceVO.class)
                        .eq(ResourceVO_.uuid, ajc$this.vmUuid)
                        .set(VmInstanceAO_.hostUuid, ajc$this.hostUuid)
                        .set(VmInstanceAO_.state, VmInstanceState.Paused)
                        .update();
            } else if (VmInstanceState.Stopped.toString().equals(state)) {
                HaManagerImpl._access$2_2().warn(
                        String.format("Migrated VM[%s] is stopped on host[%s]", ajc$this.vmUuid, ajc$this.hostUuid));
                // Unlike the Running and Paused branches, this update leaves hostUuid as it is.
                UpdateQuery.New(VmInstanceVO.class)
                        .eq(ResourceVO_.uuid, ajc$this.vmUuid)
                        .set(VmInstanceAO_.state, VmInstanceState.Stopped)
                        .update();
            }
        }
    }

}

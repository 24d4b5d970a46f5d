/*
 * Handles the reply to a VM state check on a host during HA and either starts the VM again or
 * records that no HA action is needed, reporting each step to a VmHaTaskTracker. A failed check, a
 * missing entry or a Stopped state all lead to HaManagerImpl.doStartVm with the tracker. Running
 * and Paused are written to the VmInstanceVO row as found. run makes a SetThreadContextAspect
 * before-advice call and passes the reply through an AsyncBackupAspect around advice and
 * AjcClosure1 into run_aroundBody0.
 */
package org.fenlario.ha;

import org.fenlario.core.Platform;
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

class HaManagerImpl$13 extends CloudBusCallBack {
    private final String vmUuid;
    private final String hostUuid;
    private final VmInstanceInventory vmInv;
    final HaManagerImpl haManager;
    /**
     * Used without a null check in the failed, stopped, running and paused branches, so callers
     * must pass a non-null tracker.
     */
    private final VmHaTaskTracker tracker;

    HaManagerImpl$13(HaManagerImpl haManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] toWaits, String vmUuid,
                     String hostUuid, VmInstanceInventory vmInv, VmHaTaskTracker tracker) {
        this.haManager = haManagerImpl;
        this.vmUuid = vmUuid;
        this.hostUuid = hostUuid;
        this.vmInv = vmInv;
        this.tracker = tracker;
        super(asyncBackup, toWaits);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        final MessageReply reply1 = reply;
        SetThreadContextAspect.aspectOf()
                .ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // Index 0 holds this and index 1 the reply, the layout AjcClosure1 reads back.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new HaManagerImpl$13$AjcClosure1(new Object[] {this,
                        reply1}));
    }

    /**
     * Unlike HaManagerImpl$12, a missing entry is handled like Stopped, and a failed check starts
     * the VM instead of marking it Unknown. A state outside the handled branches updates neither
     * the tracker nor the row.
     */
    static final void run_aroundBody0(HaManagerImpl$13 ajc$this, MessageReply reply) {
        if (!reply.isSuccess()) {
            // The localized message serves as both tracker text and log text. The early return
            // skips state parsing, since a failed reply has no states to read.
            String info = Platform.i18n("cannot determine VM[%s] status on host[%s], try to start it", ajc$this.vmUuid, ajc$this.hostUuid);
            HaManagerImpl._access$2_2().warn(String.format("start HA tracker for VM[%s]: %s", ajc$this.vmInv.getUuid(),
                    info));
            ajc$this.tracker.track(VmHaTaskTracker.Process.starting, info);
            ajc$this.haManager.doStartVm(ajc$this.vmInv, info, ajc$this.tracker);
            return;
        }

        CheckVmStateOnHypervisorReply r = (CheckVmStateOnHypervisorReply) reply.castReply();
        String state = r.getStates().get(ajc$this.vmUuid);
        // A null state means the host does not report the VM, and both cases are handled as
        // stopped.
        if (state == null || VmInstanceState.Stopped.toString().equals(state)) {
            // Clears hostUuid and keeps this host as lastHostUuid before the start is requested.
            UpdateQuery.New(VmInstanceVO.class)
                    .eq(ResourceVO_.uuid, ajc$this.vmUuid)
                    .set(VmInstanceAO_.state, VmInstanceState.Stopped)
                    .set(VmInstanceAO_.hostUuid, null)
                    .set(VmInstanceAO_.lastHostUuid, ajc$this.hostUuid)
                    .update();

            // A fence reason stored for the VM, if any, is used as the start reason in place of
            // the generic message.
            String info = ajc$this.haManager.fencerManager.findVmFencedReasonByTag(ajc$this.vmUuid);
            info = info == null ? Platform.i18n("vm state is stopped, try to start it") : info;
            ajc$this.tracker.track(VmHaTaskTracker.Process.starting, info);
            HaManagerImpl._access$2_2().debug(String.format("start HA tracker for stopped VM[%s]: %s", ajc$this.vmInv.getUuid(),
                    info));
            // The start is requested only after the row update and the starting tracker step.
            ajc$this.haManager.doStartVm(ajc$this.vmInv, info, ajc$this.tracker);
        } else if (VmInstanceState.Running.toString().equals(state)) {
            // The VM is still up on this host, so the tracker gets noNeed and the row is set to
            // this host and Running.
            String info = Platform.i18n("VM[%s] is running on host[%s]", ajc$this.vmUuid, ajc$this.hostUuid);
            HaManagerImpl._access$2_2().warn(info);
            ajc$this.tracker.track(VmHaTaskTracker.Process.noNeed, info);

            UpdateQuery.New(VmInstanceVO.class)
                    .eq(ResourceVO_.uuid, ajc$this.vmUuid)
                    .set(VmInstanceAO_.hostUuid, ajc$this.hostUuid)
                    .set(VmInstanceAO_.state, VmInstanceState.Running)
                    .update();
        } else if (VmInstanceState.Paused.toString().equals(state)) {
            // Same handling as Running, but the row is set to Paused.
            String info = Platform.i18n("VM[%s] is paused on host[%s]", ajc$this.vmUuid, ajc$this.hostUuid);
            HaManagerImpl._access$2_2().warn(info);
            ajc$this.tracker.track(VmHaTaskTracker.Process.noNeed, info);
            UpdateQuery.New(VmInstanceVO.class)
                    .eq(ResourceVO_.uuid, ajc$this.vmUuid)
                    .set(VmInstanceAO_.hostUuid, ajc$this.hostUuid)
                    .set(VmInstanceAO_.state, VmInstanceState.Paused)
                    .update();
        }
    }

}

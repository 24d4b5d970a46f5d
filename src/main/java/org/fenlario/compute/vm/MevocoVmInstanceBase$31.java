/*
 * Runs an API change-image request as a chain task. It builds a ChangeVmImageMsg routed to the
 * vmInstance service by VM uuid, wraps it in a ChangeVmImageOverlayMsg routed to the image service
 * by image uuid, and sends the wrapper. run reaches run_aroundBody0 through the thread-context,
 * async-backup and log-safe aspects. This task never calls chain.next; the reply callback $31$1
 * publishes the event and advances the chain.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.APIChangeVmImageEvent;
import org.fenlario.header.vm.APIChangeVmImageMsg;
import org.fenlario.header.vm.ChangeVmImageMsg;
import org.fenlario.header.vm.ChangeVmImageOverlayMsg;

class MevocoVmInstanceBase$31 extends ChainTask {
    final MevocoVmInstanceBase owner;
    private final APIChangeVmImageMsg msg;

    MevocoVmInstanceBase$31(MevocoVmInstanceBase owner, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, APIChangeVmImageMsg msg) {
        super(asyncBackup, asyncBackupArr);
        this.owner = owner;
        this.msg = msg;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * The sync signature is the name, so the key depends on the VM uuid. For example, VM uuid
     * "abc" gives "api-change-vm-abc-image".
     */
    public String getSyncSignature() {
        return getName();
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new MevocoVmInstanceBase$31$AjcClosure3(new Object[]{this, chain}));
    }

    public String getName() {
        return String.format("api-change-vm-%s-image", this.msg.getVmInstanceUuid());
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$31 my, SyncTaskChain chain) {
        // The event is built from the API message id so that it answers that request.
        APIChangeVmImageEvent evt = new APIChangeVmImageEvent(my.msg.getId());
        ChangeVmImageMsg cmsg = new ChangeVmImageMsg();
        cmsg.setVmInstanceUuid(my.msg.getVmInstanceUuid());
        cmsg.setImageUuid(my.msg.getImageUuid());
        cmsg.setResourceUuid(my.msg.getResourceUuid());
        // The inner message gets its own route, to the vmInstance service owning the VM, separate
        // from the outer image-service route.
        my.owner.bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", my.msg.getVmInstanceUuid());
        // the change-image request is wrapped and routed through the image service
        ChangeVmImageOverlayMsg imsg = new ChangeVmImageOverlayMsg();
        imsg.setMessage(cmsg);
        imsg.setImageUuid(my.msg.getImageUuid());
        my.owner.bus.makeTargetServiceIdByResourceUuid(imsg, "image", my.msg.getImageUuid());
        MevocoVmInstanceBase mevocoVmInstanceBase = my.owner;
        // The callback receives the API message as its async backup, the chain in the backup
        // array, and the event, message and chain it needs to finish.
        mevocoVmInstanceBase.bus.send(imsg, new MevocoVmInstanceBase$31$1(my, my.msg, new AsyncBackup[]{chain}, evt, my.msg, chain));
    }

    static final void run_aroundBody2(MevocoVmInstanceBase$31 my, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(my, new MevocoVmInstanceBase$31$AjcClosure1(new Object[]{my, chain}));
    }
}

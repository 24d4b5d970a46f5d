/*
 * Handles the reply to the clone request sent by CloneVmFlow. A failed reply fails the flow. A
 * successful one copies the cloned inventories, their count and the temporary images into the
 * shared CloneVmTask state that later flows read, then advances the flow. run first applies
 * SetThreadContextAspect, then hands this callback and the reply to AsyncBackupAspect in a closure
 * that leads to run_aroundBody0.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmInstanceReply;
import org.fenlario.storage.snapshot.reference.VolumeSnapshotReferenceUtils;

class CloneVmCallBack extends CloudBusCallBack {
    final CloneVmFlow flow;
    private final FlowTrigger trigger;

    CloneVmCallBack(CloneVmFlow flow, AsyncBackup before, AsyncBackup[] asyncBackups, FlowTrigger trigger) {
        super(before, asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
        // Hands the new callback to HasThreadContextAspect only after flow and trigger are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    // Restores the thread context and runs the body inside AsyncBackupAspect
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoManagerImpl$51$1$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(CloneVmCallBack callBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            // Returning right after fail keeps next from also being called on the same trigger.
            callBack.trigger.fail(reply.getError());
            return;
        }
        
        CloneVmInstanceReply creply = reply.castReply();
        callBack.flow.outer.results.setInventories(creply.getResults().getInventories());
        callBack.flow.outer.results.setNumberOfClonedVm(creply.getResults().getNumberOfClonedVm());
        // Kept on the task so that DeleteTempImagesFlow can later skip or delete these images.
        callBack.flow.outer.tempImages = creply.getTempImages();
        if (callBack.flow.outer.templateIsTemporary) {
            VolumeSnapshotReferenceUtils.cleanTemporaryImageReference(callBack.flow.outer.tempImages);
        }

        callBack.trigger.next();
    }
}

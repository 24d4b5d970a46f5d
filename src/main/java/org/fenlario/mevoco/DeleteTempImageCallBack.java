/*
 * Receives the reply to one temporary image deletion and tells the While loop that this image is
 * finished. run applies SetThreadContextAspect, then lets AsyncBackupAspect run run_aroundBody0
 * through DeleteTempImageCallBackClosure1, which reads this callback and the reply from the array
 * built here.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class DeleteTempImageCallBack extends CloudBusCallBack {
    final DeleteTempImagesFlow flow;
    private final WhileCompletion compl;

    DeleteTempImageCallBack(DeleteTempImagesFlow flow, AsyncBackup before, AsyncBackup[] asyncBackups, WhileCompletion compl) {
        super(before, asyncBackups);
        this.flow = flow;
        this.compl = compl;
        // Hands the new callback to HasThreadContextAspect once flow and compl are set.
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
                new DeleteTempImageCallBackClosure1(args));
    }

    // The deletion result is ignored; the loop goes on either way
    static final void run_aroundBody0(DeleteTempImageCallBack callBack, MessageReply reply) {
        // Because of this, DeleteTempImageDoneCompletion is reached after every image has replied,
        // whatever each reply says.
        callBack.compl.done();
    }
}

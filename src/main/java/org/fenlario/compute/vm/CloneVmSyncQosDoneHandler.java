/*
 * Replies to a CloneVmSyncQosMsg once a flow chain finishes. handle sets the thread context, then
 * passes a closure holding this handler and the flow data to the AsyncBackupAspect around advice.
 * That closure calls sendReply, which sends the stored reply for the stored message over the bus
 * of the MevocoVmInstanceBase.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmSyncQosMsg;

class CloneVmSyncQosDoneHandler extends FlowDoneHandler {
    private final MevocoVmInstanceBase base;
    private final CloneVmSyncQosMsg msg;
    private final MessageReply reply;

    /**
     * The backup and backups go to FlowDoneHandler; msg and reply are kept so the reply can be
     * sent later, after the flow ends.
     */
    CloneVmSyncQosDoneHandler(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups,
                              CloneVmSyncQosMsg msg, MessageReply reply) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        // Runs the HasThreadContextAspect after advice on the fully built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new CloneVmSyncQosDoneHandlerAroundClosure(args));
    }

    // invoked through the AsyncBackupAspect around advice
    static final void sendReply(CloneVmSyncQosDoneHandler handler, Map data) {
        handler.base.bus.reply(handler.msg, handler.reply);
    }
}

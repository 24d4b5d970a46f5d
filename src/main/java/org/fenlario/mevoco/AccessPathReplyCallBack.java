/*
 * Relays the reply to an internal access-path request back to whoever sent an APIGetAccessPathMsg.
 * The caller builds this callback with the API message and an empty APIGetAccessPathReply. When
 * the bus delivers the inner reply, run hands it to AsyncBackupAspect's around advice, which
 * reaches run_aroundBody0 through AccessPathReplyCallBackClosure. That method copies either the
 * path infos or the error onto the API reply and answers the API message with it.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.block.APIGetAccessPathMsg;
import org.fenlario.header.volume.block.APIGetAccessPathReply;
import org.fenlario.header.volume.block.GetAccessPathReply;

class AccessPathReplyCallBack extends CloudBusCallBack {

    final MevocoManagerImpl manager;
    private final APIGetAccessPathReply pathReply;
    private final APIGetAccessPathMsg msg;

    AccessPathReplyCallBack(final MevocoManagerImpl manager,
                            AsyncBackup asyncBackup,
                            AsyncBackup[] asyncBackups,
                            APIGetAccessPathReply pathReply,
                            APIGetAccessPathMsg msg) {
        this.manager = manager;
        this.pathReply = pathReply;
        this.msg = msg;
        super(asyncBackup, asyncBackups);
        // Invokes HasThreadContextAspect's after advice with the finished object, after the fields
        // and the super constructor have been set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled in run_aroundBody0, wrapped by AsyncBackupAspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the callback and slot 1 the reply; AccessPathReplyCallBackClosure.run reads
        // the reply from slot 1, so this layout must match it.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new AccessPathReplyCallBackClosure(state));
    }

    static final void run_aroundBody0(AccessPathReplyCallBack callBack, MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast requires a successful reply to be a GetAccessPathReply; any other reply
            // type throws ClassCastException before any reply is sent.
            callBack.pathReply.setPathInfos(((GetAccessPathReply) reply).getInfos());
        } else {
            callBack.pathReply.setError(reply.getError());
        }

        // Sits outside the branch, so the API message is answered on success and failure alike.
        callBack.manager.bus.reply(callBack.msg, callBack.pathReply);
    }
}

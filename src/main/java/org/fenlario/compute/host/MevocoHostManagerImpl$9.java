/*
 * Collects one cloud-bus reply into an inventory list, an error list and a WhileCompletion shared
 * with the manager that built the callback, so callbacks given the same objects append to the same
 * lists. run applies SetThreadContextAspect before-advice and hands itself and the reply to
 * AsyncBackupAspect around-advice; run_aroundBody0 does the handling.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceReply;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$9 extends CloudBusCallBack {
    private final WhileCompletion whileCompletion;
    private final List errors;
    private final List inventories;
    final MevocoHostManagerImpl this$0;

    public void run(MessageReply reply) {
        // restore the thread context, then handle the reply under the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[] {
            this, reply
        };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostManagerImpl$9$AjcClosure1(state));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$9 callback, MessageReply reply) {
        // A successful reply is cast to SetServiceTypeOnHostNetworkInterfaceReply, all its
        // inventories are appended and done is called; a failed one appends its error and calls
        // allDone instead of done.
        if (reply.isSuccess()) {
            SetServiceTypeOnHostNetworkInterfaceReply aReply = (SetServiceTypeOnHostNetworkInterfaceReply)reply.castReply();
            callback.inventories.addAll(aReply.getInventory());
            callback.whileCompletion.done();
        } else {
            callback.errors.add(reply.getError());
            callback.whileCompletion.allDone();
        }
    }

    /**
     * The first List parameter becomes the inventory list and the second the error list, so
     * swapping them at a call site would put errors among inventories.
     */
    MevocoHostManagerImpl$9(MevocoHostManagerImpl manager, AsyncBackup asyncbackup, AsyncBackup aasyncbackup[], List list, WhileCompletion whilecompletion, List list1)
    {
        super(asyncbackup, aasyncbackup);
        this$0 = manager;
        inventories = list;
        whileCompletion = whilecompletion;
        errors = list1;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}

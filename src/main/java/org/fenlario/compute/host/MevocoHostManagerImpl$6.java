/*
 * Bus callback for one set-service-type reply, used inside a WhileCompletion loop. It writes into
 * inventories and errors, two lists supplied by the caller. On success it appends the reply's
 * inventory entries and calls done on the loop. On failure it appends the error and calls allDone
 * instead. run applies the thread-context advice and then runs run_aroundBody0 inside the async
 * backup around advice.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingReply;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$6 extends CloudBusCallBack {
    final MevocoHostManagerImpl impl;

    private final List inventories;
    private final WhileCompletion whileCompletion;
    private final List errors;

    MevocoHostManagerImpl$6(MevocoHostManagerImpl impl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, List inventories, WhileCompletion whileCompletion, List errors) {
        super(asyncBackup, asyncBackups);
        this.impl = impl;
        this.inventories = inventories;
        this.whileCompletion = whileCompletion;
        this.errors = errors;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // sets the thread context, then runs the body inside the async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostManagerImpl$6$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$6 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            SetServiceTypeOnHostNetworkBondingReply aReply = reply.castReply();
            // Each successful reply adds its whole inventory list, so two replies with three rows
            // each leave six entries.
            callback.inventories.addAll(aReply.getInventory());
            callback.whileCompletion.done();
        } else {
            callback.errors.add(reply.getError());
            // The failure path calls allDone rather than done, after recording the error for the
            // caller.
            callback.whileCompletion.allDone();
        }
    }
}

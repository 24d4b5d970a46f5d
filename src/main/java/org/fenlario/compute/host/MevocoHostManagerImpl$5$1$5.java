/*
 * Runs when a step of the set-service-type flow fails. It copies the flow's error code into the
 * reply, sends the reply for the original message and advances the sync chain. handle applies the
 * thread-context advice first and then runs handle_aroundBody0 inside the async backup around
 * advice through the closure class. This follows the same shape as the success handler, but sets
 * no inventory.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingReply;

class MevocoHostManagerImpl$5$1$5 extends FlowErrorHandler {
    final MevocoHostManagerImpl$5$1 shareFlow;

    private final SetServiceTypeOnHostNetworkBondingReply reply;
    private final SetServiceTypeOnHostNetworkBondingMsg msg;
    private final SyncTaskChain chain;

    MevocoHostManagerImpl$5$1$5(MevocoHostManagerImpl$5$1 shareFlow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, SetServiceTypeOnHostNetworkBondingReply reply, SetServiceTypeOnHostNetworkBondingMsg msg, SyncTaskChain chain) {
        super(asyncBackup, asyncBackups);
        this.shareFlow = shareFlow;
        this.reply = reply;
        this.msg = msg;
        this.chain = chain;
        // Applies the thread-context aspect's after advice for construction of this handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // sets the thread context, then runs the body inside the async backup advice
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MevocoHostManagerImpl$5$1$5$AjcClosure1(args));
    }

    static final void handle_aroundBody0(MevocoHostManagerImpl$5$1$5 handler, ErrorCode errCode, Map data) {
        // The error code from the flow is passed through unchanged.
        handler.reply.setError(errCode);
        handler.shareFlow.chainTask.impl.bus.reply(handler.msg, handler.reply);
        // The chain is advanced on this path too, so a failed flow does not hold the bonding's
        // sync chain.
        handler.chain.next();
    }
}

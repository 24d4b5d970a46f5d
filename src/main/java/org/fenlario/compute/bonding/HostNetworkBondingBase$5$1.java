/*
 * Completion for the backend detach of NICs from a bonding; it turns the outcome into a reply
 * event and then releases the task chain. Each of success and fail first sets thread context and
 * then runs inside the async-backup aspect. The static wrapper then runs inside the single-call
 * aspect. The static body publishes the event and calls chain.next(), so the chain moves on after
 * either outcome.
 */
package org.fenlario.compute.bonding;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.bonding.APIDetachNicFromBondingEvent;
import org.fenlario.header.bonding.APIDetachNicFromBondingMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class HostNetworkBondingBase$5$1 extends Completion {
    /**
     * Enclosing chain task; through its this$0 the bodies reach the base's dbf and bus.
     */
    final HostNetworkBondingBase$5 this$1;
    /**
     * Reply event that is filled in and published exactly where the outcome is known.
     */
    private final APIDetachNicFromBondingEvent val$event;
    private final APIDetachNicFromBondingMsg val$msg;
    /**
     * Chain of the detach task; released only after the event is published.
     */
    private final SyncTaskChain val$chain;

    @Override
    public void success() {
        // Thread context is set before the async-backup aspect wraps the call, so the context is
        // already in place when the body runs.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The args array carries only this completion because success takes no parameters.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new HostNetworkBondingBase$5$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the completion and slot 1 holds the error, in the order the fail body
        // expects.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new HostNetworkBondingBase$5$1$AjcClosure7(args));
    }

    /**
     * backup and backups go to the Completion superclass, and the thread-context aspect runs after
     * construction. The event, msg and chain are the values the bodies use later.
     */
    HostNetworkBondingBase$5$1(HostNetworkBondingBase$5 outer, AsyncBackup backup, AsyncBackup[] backups,
            APIDetachNicFromBondingEvent event, APIDetachNicFromBondingMsg msg, SyncTaskChain chain) {
        this.this$1 = outer;
        this.val$event = event;
        this.val$msg = msg;
        this.val$chain = chain;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Completion body, reached through the single-call and async-backup aspects
    static final void success_aroundBody0(HostNetworkBondingBase$5$1 self) {
        // Reloads the bonding row by the message's bonding uuid, so the event carries the bonding
        // as stored after the detach, not as it was when the task started.
        self.val$event.setInventory(HostNetworkBondingInventory.valueOf((HostNetworkBondingVO) self.this$1.this$0.dbf.findByUuid(self.val$msg.getBondingUuid(), HostNetworkBondingVO.class)));
        self.this$1.this$0.bus.publish(self.val$event);
        // Both outcome paths end with chain.next() after publishing, so the chain is released
        // whether the detach worked or failed.
        self.val$chain.next();
    }

    static final void success_aroundBody2(HostNetworkBondingBase$5$1 completion) {
        // Wraps the success body in the single-call aspect; the body is reached through the
        // closure built from this args array.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new HostNetworkBondingBase$5$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(HostNetworkBondingBase$5$1 self, ErrorCode errorCode) {
        // On failure no inventory is loaded; the event carries only the error code.
        self.val$event.setError(errorCode);
        self.this$1.this$0.bus.publish(self.val$event);
        self.val$chain.next();
    }

    static final void fail_aroundBody6(HostNetworkBondingBase$5$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        // Same wrapping as for success, with the error code passed on in slot 1 of the closure
        // state.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new HostNetworkBondingBase$5$1$AjcClosure5(args));
    }
}

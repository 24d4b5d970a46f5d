/*
 * Completion for updating an HA strategy condition. Whichever callback fires fills the API event
 * with either the returned inventory or the error, publishes it on the bus, and advances the sync
 * task chain. Each public callback sets the thread context, then an async-backup around advice
 * runs a closure that reaches a body wrapping the real work in a single-call advice. The innermost
 * body does the publish and calls chain.next(). The event and chain are shared by both paths.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class HaManagerImpl$17$1 extends ReturnValueCompletion<HaStrategyConditionInventory> {
    final HaManagerImpl$17 parent;

    /**
     * The same event object is filled and published by whichever callback runs.
     */
    private final APIUpdateHaStrategyConditionEvent event;

    private final SyncTaskChain chain;

    HaManagerImpl$17$1(final HaManagerImpl$17 outer, final AsyncBackup backup, final AsyncBackup[] backups, final APIUpdateHaStrategyConditionEvent event, final SyncTaskChain chain) {
        this.parent = outer;
        this.event = event;
        this.chain = chain;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(final HaStrategyConditionInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final Object[] array = { this, returnValue };
        // AjcClosure3 leads to success_aroundBody2, which adds the single-call advice before
        // success_aroundBody0 does the work.
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new HaManagerImpl$17$1$AjcClosure3(array));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final Object[] array = { this, errorCode };
        // AjcClosure7 leads to fail_aroundBody6, which adds the single-call advice before
        // fail_aroundBody4 does the work.
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new HaManagerImpl$17$1$AjcClosure7(array));
    }

    /**
     * The inventory is set before publish so the published event carries it; chain.next() runs
     * only after the event is out.
     */
    static final void success_aroundBody0(final HaManagerImpl$17$1 self, final HaStrategyConditionInventory inv) {
        self.event.setInventory(inv);
        self.parent.outer.bus.publish(self.event);
        self.chain.next();
    }

    static final void success_aroundBody2(final HaManagerImpl$17$1 self, final HaStrategyConditionInventory haStrategyConditionInventory) {
        final CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        final Object[] array = { self, haStrategyConditionInventory };
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new HaManagerImpl$17$1$AjcClosure1(array));
    }

    /**
     * Mirrors the success body with the error in place of the inventory, so the chain also
     * advances when the update fails.
     */
    static final void fail_aroundBody4(final HaManagerImpl$17$1 self, final ErrorCode error) {
        self.event.setError(error);
        self.parent.outer.bus.publish(self.event);
        self.chain.next();
    }

    static final void fail_aroundBody6(final HaManagerImpl$17$1 self, final ErrorCode errorCode) {
        final CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        final Object[] array = { self, errorCode };
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new HaManagerImpl$17$1$AjcClosure5(array));
    }
}

/*
 * Chain task that runs one detach-NIC-from-bonding request in the base's sync queue. run() sets
 * thread context and enters the async-backup aspect. That aspect leads to run_aroundBody2, which
 * adds the log-safe aspect. That aspect leads to run_aroundBody0, which starts the detach with a
 * completion that publishes the event and calls chain.next().
 */
package org.fenlario.compute.bonding;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.bonding.APIDetachNicFromBondingEvent;
import org.fenlario.header.bonding.APIDetachNicFromBondingMsg;
import org.fenlario.header.core.AsyncBackup;

class HostNetworkBondingBase$5 extends ChainTask {
    final HostNetworkBondingBase this$0;
    private final APIDetachNicFromBondingMsg val$msg;
    private final APIDetachNicFromBondingEvent val$event;

    /**
     * Every task of the same base returns the base's syncThreadName, so they all share one
     * signature.
     */
    public String getSyncSignature() {
        return this.this$0.syncThreadName;
    }

    @Override
    public void run(SyncTaskChain chain) {
        // The thread-context hook runs first, so the context is set before the async-backup aspect
        // and the task body run.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        // The args array holds the task in slot 0 and the chain in slot 1; the closures read them
        // back in that order.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new HostNetworkBondingBase$5$AjcClosure3(args));
    }

    public String getName() {
        // The name includes the message uuid; for example, a message with uuid abc gives
        // detach-nic-from-bonding-abc.
        return String.format("detach-nic-from-bonding-%s", this.val$msg.getUuid());
    }

    /**
     * Stores the base, message and event for the body and hands backup and backups to ChainTask.
     */
    HostNetworkBondingBase$5(HostNetworkBondingBase base, AsyncBackup backup, AsyncBackup[] backups,
            APIDetachNicFromBondingMsg msg, APIDetachNicFromBondingEvent event) {
        this.this$0 = base;
        this.val$msg = msg;
        this.val$event = event;
        super(backup, backups);
        // The finally block makes the mask-words hook run even if the thread-context hook throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    // Task body, reached through the log-safe and async-backup aspects
    static final void run_aroundBody0(HostNetworkBondingBase$5 self, SyncTaskChain chain) {
        // The message itself is passed as the completion's AsyncBackup with no extra backups, and
        // the same chain is handed on so the completion can release it.
        HostNetworkBondingBase.access$4(self.this$0, self.val$msg,
                new HostNetworkBondingBase$5$1(self, self.val$msg, new AsyncBackup[0], self.val$event,
                self.val$msg, chain));
    }

    static final void run_aroundBody2(HostNetworkBondingBase$5 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        // Adds the log-safe aspect around the task body; AjcClosure1 reads the chain from slot 1
        // of this args array.
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new HostNetworkBondingBase$5$AjcClosure1(args));
    }
}

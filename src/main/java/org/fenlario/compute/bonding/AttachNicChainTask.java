/*
 * Queued task that carries out one attach-NIC-to-bonding request on a SyncTaskChain, with
 * getSyncSignature returning base.syncThreadName. run calls SetThreadContextAspect, then
 * AsyncBackupAspect's around advice, whose closure calls runWithLogSafe. That method wraps
 * runAttachNic in LogSafeAspect's around advice. runAttachNic hands the message to
 * base.attachNicToBonding with an AttachNicCompletion holding this task, the event, the message
 * and the chain.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.bonding.APIAttachNicToBondingEvent;
import org.fenlario.header.bonding.APIAttachNicToBondingMsg;
import org.fenlario.header.core.AsyncBackup;

class AttachNicChainTask extends ChainTask {
    AttachNicChainTask(HostNetworkBondingBase base, AsyncBackup backup, APIAttachNicToBondingMsg msg, APIAttachNicToBondingEvent event) {
        super(backup);
        this.base = base;
        this.msg = msg;
        this.event = event;
        try {
            // The try/finally makes the PassMaskWordsAspect call run even if the
            // HasThreadContextAspect call throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    final HostNetworkBondingBase base;
    private final APIAttachNicToBondingMsg msg;
    private final APIAttachNicToBondingEvent event;

    @Override
    public String getSyncSignature() {
        return base.syncThreadName;
    }

    @Override
    public void run(SyncTaskChain chain) {
        // thread context first, then the async-backup advice wraps the log-safe body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The chain goes at index 1 because the closure below reads it from state[1], while it
        // takes the task from args[0].
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new AroundClosure(os) {
            @Override
            public Object run(Object[] args) {
                Object[] state = super.state;
                runWithLogSafe((AttachNicChainTask) args[0], (SyncTaskChain) state[1]);
                return null;
            }
        });
    }

    /**
     * Second wrapper layer: the task and chain are repacked in the same order, task at 0 and chain
     * at 1, for the LogSafeAspect closure.
     */
    static void runWithLogSafe(AttachNicChainTask task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = task;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new AroundClosure(os) {
            @Override
            public Object run(Object[] args) {
                Object[] state = super.state;
                runAttachNic((AttachNicChainTask) args[0], (SyncTaskChain) state[1]);
                return null;
            }
        });
    }

    /**
     * Innermost body; base, msg and event are read through the task argument, so the object the
     * advice passes as args[0] is the one whose request is run.
     */
    static void runAttachNic(AttachNicChainTask task, SyncTaskChain chain) {
        task.base.attachNicToBonding(task.msg, new AttachNicCompletion(task, task.event, task.msg, chain));
    }

    @Override
    public String getName() {
        // Example: a message with UUID abc gives attach-nic-to-bonding-abc; a null UUID gives
        // attach-nic-to-bonding-null.
        return String.format("attach-nic-to-bonding-%s", msg.getUuid());
    }
}

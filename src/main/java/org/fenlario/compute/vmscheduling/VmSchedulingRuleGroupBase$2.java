/*
 * Deletes the owning rule group as a queued chain task, then publishes the delete event, carrying
 * the error on failure, and moves the chain on. run() sets the thread context and hands a closure
 * to AsyncBackupAspect; run_aroundBody2 hands another closure to LogSafeAspect; run_aroundBody0
 * does the delete itself.
 */
package org.fenlario.compute.vmscheduling;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vmscheduling.APIDeleteVmSchedulingRuleGroupEvent;
import org.fenlario.header.vmscheduling.APIDeleteVmSchedulingRuleGroupMsg;

/**
 * Deletes this rule group as a chain task queued with the group's other changes: the $1 flow
 * removes the rules naming the group, then the group row; the event is published either way.
 */
class VmSchedulingRuleGroupBase$2 extends ChainTask {

    final VmSchedulingRuleGroupBase owner;
    private final APIDeleteVmSchedulingRuleGroupMsg msg;

    /**
     * The group base passes the delete message in as the backup as well as the msg, with an empty
     * backups array. The mask-words aspect runs even if the thread-context aspect throws.
     */
    VmSchedulingRuleGroupBase$2(VmSchedulingRuleGroupBase base, AsyncBackup backup, AsyncBackup[] backups,
            final APIDeleteVmSchedulingRuleGroupMsg msg) {
        super(backup, backups);
        owner = base;
        this.msg = msg;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // The closure state carries this task and the chain, so the body can still reach the chain
        // once the aspect calls it.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VmSchedulingRuleGroupBase$2$AjcClosure3(os));
    }

    /**
     * Every task built for the same group returns the same signature, and getName reuses it.
     */
    public String getSyncSignature() {
        return owner.getSyncId();
    }

    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(VmSchedulingRuleGroupBase$2 inst, SyncTaskChain chain) {
        // Created before the delete so that both outcomes publish one event, tied to the request
        // by the message id.
        APIDeleteVmSchedulingRuleGroupEvent evt = new APIDeleteVmSchedulingRuleGroupEvent(inst.msg.getId());
        inst.owner.deleteVmSchedulingRuleGroup(inst.msg, new Completion(chain) {
            @Override
            public void success() {
                inst.owner.bus.publish(evt);
                chain.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // The error is set before publishing. Both paths call chain.next() after the
                // publish, so later tasks on this signature are not held.
                evt.setError(errorCode);
                inst.owner.bus.publish(evt);
                chain.next();
            }
        });
    }

    static final void run_aroundBody2(VmSchedulingRuleGroupBase$2 inst, SyncTaskChain chain) {
        VmSchedulingRuleGroupBase$2$AjcClosure1 closure = new VmSchedulingRuleGroupBase$2$AjcClosure1(new Object[] {
            inst, chain
        });
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(inst, closure);
    }
}

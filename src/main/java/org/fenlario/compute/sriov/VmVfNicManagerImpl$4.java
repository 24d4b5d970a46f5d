/*
 * Queues a change to a VF NIC's HA state as a chain task keyed by VM uuid. The constructor stores
 * the uuid, request and reply, then runs the thread-context and mask-word advice. run enters
 * async-backup advice through AjcClosure3, which calls run_aroundBody2. That method enters
 * log-safe advice through AjcClosure1, which calls run_aroundBody0 to pass the request to
 * changeNicState with a completion holding the reply and the chain.
 */
package org.fenlario.compute.sriov;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;
import org.fenlario.header.sriov.ChangeVfNicHaStateReply;

class VmVfNicManagerImpl$4 extends ChainTask {
    final VmVfNicManagerImpl outer;
    private final String vmUuid;
    private final ChangeVfNicHaStateMsg msg;
    private final ChangeVfNicHaStateReply reply;

    VmVfNicManagerImpl$4(VmVfNicManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, String vmUuid, ChangeVfNicHaStateMsg msg, ChangeVfNicHaStateReply reply) {
        super(backup,backups);

        this.outer = outer;
        this.vmUuid = vmUuid;
        this.msg = msg;
        this.reply = reply;
        // The mask-word advice is in finally, so it still runs if the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Each VM gets its own signature: vmUuid "abc" gives "changeVfNicHaState-abc", so requests
        // for one VM share a key and requests for different VMs do not.
        return String.format("changeVfNicHaState-%s", vmUuid);
    }

    
    @Override
    public void run(SyncTaskChain chain) {
        // the task body runs wrapped by the async-backup and log-safe advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Element 0 holds this task and element 1 holds the chain; the closures read them back
        // from these positions.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VmVfNicManagerImpl$4$AjcClosure3(args));
    }

    @Override
    public String getName() {
        // Returns the same string as the signature, so the name also carries the VM uuid.
        return getSyncSignature();
    }

    static final void run_aroundBody0(VmVfNicManagerImpl$4 task, SyncTaskChain chain) {
        // The completion gets an empty backup array, and the chain is passed to it twice, once
        // after the task and once as the last argument.
        task.outer.changeNicState(task.msg,
                new VmVfNicManagerImpl$4$1(task, chain, new AsyncBackup[0], task.reply, task.msg, chain));
    }

    static final void run_aroundBody2(VmVfNicManagerImpl$4 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new VmVfNicManagerImpl$4$AjcClosure1(args));
    }
}

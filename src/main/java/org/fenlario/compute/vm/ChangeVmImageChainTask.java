/*
 * Runs a change of a VM's root image as a chain task, with the real work nested inside two layers
 * of around advice. run first sets the thread context. The async-backup advice then proceeds
 * through Closure2 into runWithLogSafe. runWithLogSafe wraps the call in log-safe advice, which
 * proceeds through Closure1 into changeVmImage and so into base.doChangeVmImage with the stored
 * message and chain. The helpers are static and take the task as a parameter because the closures
 * call them without an instance.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.ChangeVmImageMsg;

class ChangeVmImageChainTask extends ChainTask {
    ChangeVmImageChainTask(MevocoVmInstanceBase base, AsyncBackup backups, AsyncBackup[] elseBackups,ChangeVmImageMsg msg) {
        super(backups, elseBackups);
        this.base = base;
        this.msg = msg;
        // The try/finally runs the mask-words advice even if the thread-context advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    final MevocoVmInstanceBase base;
    private final ChangeVmImageMsg msg;

    @Override
    public String getSyncSignature() {
        // The signature comes from the VM base, so every task built for the same base reports the
        // same signature.
        return base.syncThreadName;
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // async-backup advice wraps the log-safe advice, which wraps the actual work
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the task and slot 1 the chain, and the closure reads them back by those
        // positions.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new ChangeVmImageChainTaskClosure2(args));
    }

    @Override
    public String getName() {
        // For example, VM uuid "abc" gives the name "change-vm-abc-root-image".
        return String.format("change-vm-%s-root-image", msg.getVmInstanceUuid());
    }

    static final void changeVmImage(ChangeVmImageChainTask task, SyncTaskChain chain) {
        task.base.doChangeVmImage(task.msg, chain);
    }

    static final void runWithLogSafe(ChangeVmImageChainTask task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new ChangeVmImageChainTaskClosure1(args));
    }
}

/*
 * Chain task that asks the enclosing node to sync client capacity from the server, using the sync
 * signature "license-client". run(chain) applies the thread-context before-advice, then the
 * async-backup around advice with closure 3. That closure calls run_aroundBody2, which wraps the
 * log-safe around advice with closure 1, which reaches run_aroundBody0. That body starts the
 * node's capacity-sync work with a NormalLicenseAuthorizedNode$1$1 completion. So the chain is
 * advanced only from that completion, not when run returns.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class NormalLicenseAuthorizedNode$1 extends ChainTask {
    final NormalLicenseAuthorizedNode node;
    private final NormalLicenseAuthorizedNode.ClientSyncCapacityContext context;
    private final Completion completion;

    NormalLicenseAuthorizedNode$1(NormalLicenseAuthorizedNode outer, AsyncBackup backup, AsyncBackup[] backups, NormalLicenseAuthorizedNode.ClientSyncCapacityContext context, Completion completion) {
        node = outer;
        this.context = context;
        this.completion = completion;
        super(backup, backups);
        // The try/finally makes the mask-words after-advice run even if the thread-context
        // after-advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        // The chain travels in slot 1 of args, where both closures read it back.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new NormalLicenseAuthorizedNode$1$AjcClosure3(args));
    }

    @Override
    public String getSyncSignature() {
        return "license-client";
    }

    @Override
    public String getName() {
        // For a node whose self UUID is abc, the name is client-sync-capacity-from-server-abc.
        return String.format("client-sync-capacity-from-server-%s", node.self.getUuid());
    }

    static final void run_aroundBody0(NormalLicenseAuthorizedNode$1 task, SyncTaskChain chain) {
        // The caller's completion serves as both the backup and the forwarding target, and the
        // chain is the only extra backup.
        task.node.clientSyncCapacityFromServerChains(task.context, new NormalLicenseAuthorizedNode$1$1(task, task.completion, new AsyncBackup[]{chain}, chain, task.completion));
    }

    // runs the task body under the log-safe advice
    static final void run_aroundBody2(NormalLicenseAuthorizedNode$1 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new NormalLicenseAuthorizedNode$1$AjcClosure1(args));
    }

}

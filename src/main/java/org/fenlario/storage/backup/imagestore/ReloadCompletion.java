/*
 * Finishes a reconnect once the status change completes. It refreshes the storage's cached
 * BackupStorageVO from the database and then succeeds the waiting Completion. done runs under
 * thread-context and AsyncBackupAspect advice through one closure. That closure's body adds the
 * single-call advice and a second closure, which reaches done_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.backup.BackupStorageVO;

class ReloadCompletion extends NoErrorCompletion {
    final private Completion completion;
    /**
     * Path to the storage, as reconnect.ping.storage.
     */
    final ReconnectCompletion reconnect;

    // Woven advice chain: thread context, async backup, then single-call guard around the body
    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new ReloadCompletionAjcClosure3(args));
    }

    /**
     * The reload comes before success, so the completion's callers resume only after self has been
     * reassigned to the value returned by dbf.reload.
     */
    static final void done_aroundBody0(ReloadCompletion instance) {
        instance.reconnect.ping.storage.self = (BackupStorageVO) instance.reconnect.ping.storage.dbf.reload(instance.reconnect.ping.storage.self);
        instance.completion.success();
    }

    /**
     * Second layer: wraps done_aroundBody0 in the single-call advice.
     */
    static final void done_aroundBody2(ReloadCompletion instance) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = instance;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(instance,
                new ReloadCompletionAjcClosure1(args));
    }

    /**
     * Unlike the other classes here, there is no single async backup; NoErrorCompletion's
     * constructor receives only the array.
     */
    ReloadCompletion(final ReconnectCompletion reconnect, AsyncBackup[] asyncBackups, Completion completion) {
        super(asyncBackups);
        this.reconnect = reconnect;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}

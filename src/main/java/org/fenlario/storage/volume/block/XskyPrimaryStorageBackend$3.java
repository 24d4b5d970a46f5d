/*
 * No-error completion that advances a sync task chain. When done is called, it sets the thread
 * context, then passes through the async-backup and single-call aspects before calling
 * chain.next(), which lets the next queued task run.
 */
package org.fenlario.storage.volume.block;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class XskyPrimaryStorageBackend$3 extends NoErrorCompletion {
    private final SyncTaskChain chain;
    final XskyPrimaryStorageBackend backend;


    XskyPrimaryStorageBackend$3(XskyPrimaryStorageBackend backend, AsyncBackup[] backups, SyncTaskChain chain) {
        this.backend = backend;
        this.chain = chain;
        super(backups);
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void done() {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new XskyPrimaryStorageBackend$3$AjcClosure3(new Object[]{ this }));
    }
    /**
     * The chain moves on only here, so if an around advice does not proceed, the chain is not
     * advanced by this completion.
     */
    static final void done_aroundBody0(XskyPrimaryStorageBackend$3 ajc$this){
        ajc$this.chain.next();
    }

    static final void done_aroundBody2(XskyPrimaryStorageBackend$3 ajc$this){
        org.fenlario.core.aspect.CompletionSingleCallAspect aspect = org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(ajc$this, new XskyPrimaryStorageBackend$3$AjcClosure1(new Object[]{ ajc$this }));
    }

}

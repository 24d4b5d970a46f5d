/*
 * Completion that moves a SyncTaskChain on when signalled and has no error path. done() runs a
 * thread-context before-advice and hands a closure to an around advice. That closure reaches
 * done_aroundBody2, which hands a second closure to another around advice. Only when that advice
 * proceeds does done_aroundBody0 call chain.next().
 */
package org.fenlario.storage.volume.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class XskyPrimaryStorageBackend$5 extends NoErrorCompletion {
    
        final XskyPrimaryStorageBackend backend;
        /**
         * Chain received at construction; each run of done_aroundBody0 calls next() on it once.
         */
        private final SyncTaskChain chain;
    
    XskyPrimaryStorageBackend$5 (XskyPrimaryStorageBackend backend, AsyncBackup[] asyncBackups, SyncTaskChain chain) {
            super(asyncBackups);
            
             {
                this.backend = backend;
                this.chain = chain;
            }
            // Called after the fields are assigned, so the advice sees the chain already set.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

    
    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new XskyPrimaryStorageBackend$5$AjcClosure3(new Object[]{this}));
    }
    
    
    static final void done_aroundBody0(XskyPrimaryStorageBackend$5 inst) {
    inst.chain.next();
    }
    
    
    static final void done_aroundBody2(XskyPrimaryStorageBackend$5 inst) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(inst, new XskyPrimaryStorageBackend$5$AjcClosure1(new Object[]{inst}));
    }
    
}

/*
 * This completion reports the result of restoring image metadata from a backup storage. On success
 * it publishes the sync event unchanged; on failure it first sets the error code on the event. In
 * both cases it then calls next on the sync task chain so the next queued task can start. The
 * public success and fail methods set the thread context and pass a closure to an around-advice.
 * That closure runs a second wrapper, which goes through a single-call advice before the body
 * publishes the event and advances the chain.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class ImageStoreBackupStorageManagerImpl$27$1 extends Completion{
    /**
     * The reply event for the sync request; fail writes the error into it before it is published.
     */
    private final APISyncImageEvent event;

    /**
     * Each body advances this chain after publishing, so later tasks on it are not left waiting.
     */
    private final SyncTaskChain chain;

    final ImageStoreBackupStorageManagerImpl$27 parent;




    ImageStoreBackupStorageManagerImpl$27$1(ImageStoreBackupStorageManagerImpl$27 parent, AsyncBackup chain, AsyncBackup[] backups, APISyncImageEvent event, SyncTaskChain chain1){
        super(chain, backups);
        this.parent = parent;

        this.event = event;
        this.chain = chain1;

        // The thread-context advice runs only after every field has been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ImageStoreBackupStorageManagerImpl$27$1$AjcClosure3(new Object[]{this}));
    }


    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ImageStoreBackupStorageManagerImpl$27$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(ImageStoreBackupStorageManagerImpl$27$1 self){
        // Publishing comes before next, so the event is sent before the chain moves on.
        self.parent.impl.bus.publish(self.event);
        self.chain.next();
    }

    //aop method for success()
    static final void success_aroundBody2(ImageStoreBackupStorageManagerImpl$27$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new ImageStoreBackupStorageManagerImpl$27$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(ImageStoreBackupStorageManagerImpl$27$1 self, ErrorCode errorCode){
        // The error must be set before publishing; otherwise the published event would carry no
        // error.
        self.event.setError(errorCode);
        self.parent.impl.bus.publish(self.event);
        self.chain.next();
    }

    //aop method for fail(org.fenlario.header.errorcode.ErrorCode)
    static final void fail_aroundBody6(ImageStoreBackupStorageManagerImpl$27$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new ImageStoreBackupStorageManagerImpl$27$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}

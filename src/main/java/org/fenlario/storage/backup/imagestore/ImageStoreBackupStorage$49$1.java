/*
 * Completion that reloads the backup storage record, copies its inventory onto the reconnect event
 * and publishes that event. done() first sets thread context, then passes control down through
 * closures, and the reload-and-publish work sits in done_aroundBody0. It shares the outer
 * ImageStoreBackupStorage through this$1.this$0 and keeps the event to publish in val$evt.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.backup.BackupStorageVO;

class ImageStoreBackupStorage$49$1 extends NoErrorCompletion {
    /**
     * Outer ImageStoreBackupStorage$49 completion; its this$0 gives access to self, dbf and bus.
     */
    final ImageStoreBackupStorage$49 this$1;
    /**
     * The event that the outer completion also fills on its failure path; here it gets inventory
     * only.
     */
    private final APIReconnectImageStoreBackupStorageEvent val$evt;

    ImageStoreBackupStorage$49$1(ImageStoreBackupStorage$49 outer, AsyncBackup[] backups, APIReconnectImageStoreBackupStorageEvent evt) {
        super(backups);
        this.this$1 = outer;
        this.val$evt = evt;
        // Runs after both fields are assigned, so the thread-context advice sees a fully built
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override // org.fenlario.header.core.NoErrorCompletion
    public void done() {
        // the body runs through the async-backup aspect, then the single-call aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this};
        // The closure's state array holds just this completion, which its run method reads back
        // from args[0].
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new ImageStoreBackupStorage$49$1$AjcClosure3(args));
    }

    /**
     * Does the work that sits inside both advice layers.
     */
    static final void done_aroundBody0(ImageStoreBackupStorage$49$1 completion) {
        // Reloads self before the event is built, so the inventory comes from stored state and not
        // from the copy held in memory.
        completion.this$1.this$0.self = (BackupStorageVO) completion.this$1.this$0.dbf.reload(completion.this$1.this$0.self);
        // getSelf() is read after the reassignment above, so it returns the reloaded record.
        completion.val$evt.setInventory(ImageStoreBackupStorageInventory.valueOf(completion.this$1.this$0.getSelf()));
        // Publishing is the last step, and no error is set, since a NoErrorCompletion has only
        // this done path.
        completion.this$1.this$0.bus.publish(completion.val$evt);
    }

    /**
     * Middle layer, reached from the async-backup closure: it wraps the work in the single-call
     * advice.
     */
    static final void done_aroundBody2(ImageStoreBackupStorage$49$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion, new ImageStoreBackupStorage$49$1$AjcClosure1(args));
    }
}

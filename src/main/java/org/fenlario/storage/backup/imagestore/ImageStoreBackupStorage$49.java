/*
 * Callback for a reconnect request on an image-store backup storage. On success it passes
 * BackupStorageStatus.Connected and a follow-up ImageStoreBackupStorage$49$1 to access$25; on
 * failure it sets a wrapped error on the reconnect event and publishes it. success() and fail()
 * each set thread context, then reach success_aroundBody0 or fail_aroundBody4 through two closure
 * layers. The event val$evt is shared with the follow-up completion, which fills and publishes it
 * on the success path.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.BackupStorageStatus;

class ImageStoreBackupStorage$49 extends Completion {
    final ImageStoreBackupStorage this$0;
    /**
     * Reconnect request; its backup storage UUID goes into the failure text, and it is the
     * AsyncBackup that the follow-up completion is built with.
     */
    private final APIReconnectImageStoreBackupStorageMsg val$msg;
    /**
     * Event answered to the caller: it gets an error here on failure, or inventory from
     * ImageStoreBackupStorage$49$1 on success.
     */
    private final APIReconnectImageStoreBackupStorageEvent val$evt;

    ImageStoreBackupStorage$49(ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, APIReconnectImageStoreBackupStorageMsg msg, APIReconnectImageStoreBackupStorageEvent evt) {
        super(backup, backups);
        this.this$0 = storage;
        this.val$msg = msg;
        this.val$evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override // org.fenlario.header.core.Completion
    public void success() {
        // the body runs through the async-backup aspect, then the single-call aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ImageStoreBackupStorage$49$AjcClosure3(args));
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        // args is {this, errorCode}; the closure reads the ErrorCode back from index 1.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ImageStoreBackupStorage$49$AjcClosure7(args));
    }

    static final void success_aroundBody0(ImageStoreBackupStorage$49 completion) {
        // Nothing is published here; publishing is left to the ImageStoreBackupStorage$49$1 passed
        // in, which publishes in done().
        ImageStoreBackupStorage.access$25(completion.this$0, BackupStorageStatus.Connected,
                new ImageStoreBackupStorage$49$1(completion, new AsyncBackup[]{completion.val$msg}, completion.val$evt));
    }

    /**
     * Middle success layer: the async-backup closure lands here, and this wraps
     * success_aroundBody0 in the single-call advice.
     */
    static final void success_aroundBody2(ImageStoreBackupStorage$49 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new ImageStoreBackupStorage$49$AjcClosure1(args));
    }

    /**
     * Innermost failure step; only errorCode.getDetails() is carried into the new error, not the
     * ErrorCode itself.
     */
    static final void fail_aroundBody4(ImageStoreBackupStorage$49 completion, ErrorCode errorCode) {
        // The format takes the storage UUID first and the detail text second.
        completion.val$evt.setError(Platform.err(ImageStoreBackupStorageErrors.RECONNECT_ERROR,
                "unable to reconnect target server: %s, detail error info: %s",
                completion.val$msg.getBackupStorageUuid(), errorCode.getDetails()));
        // Published at once on the storage's bus; no follow-up completion runs on this path.
        completion.this$0.bus.publish(completion.val$evt);
    }

    /**
     * Middle failure layer, passing {completion, errorCode} so the closure can recover both.
     */
    static final void fail_aroundBody6(ImageStoreBackupStorage$49 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new ImageStoreBackupStorage$49$AjcClosure5(args));
    }
}

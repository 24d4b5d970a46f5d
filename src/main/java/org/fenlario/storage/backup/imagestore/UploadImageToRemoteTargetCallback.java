/*
 * Receives the JSON response of the asynchronous REST call that uploads an image to a remote
 * target and forwards the outcome to a Completion supplied by the caller. fail and success each
 * run the thread-context before-advice, then pass a closure to the async-backup around-advice that
 * leads to onFail or onSuccess. Unlike the sync callback, it sends no bus reply itself; whatever
 * answer follows depends on the completion it was given.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.UploadImageToRemoteTargetRsp;

class UploadImageToRemoteTargetCallback extends JsonAsyncRESTCallback<UploadImageToRemoteTargetRsp> {
    final ImageStoreBackupStorage backupStorage;
    private final Completion completion;

    UploadImageToRemoteTargetCallback(ImageStoreBackupStorage backupStorage, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups, Completion completion) {
        super(__asyncBackup, __asyncBackups);
        this.backupStorage = backupStorage;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new UploadImageToRemoteTargetCallbackFailClosure(new Object[]{this, err}));
    }

    @Override
    public void success(UploadImageToRemoteTargetRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new UploadImageToRemoteTargetCallbackSuccessClosure(new Object[]{this, rsp}));
    }

    @Override
    public Class<UploadImageToRemoteTargetRsp> getReturnClass() {
        return UploadImageToRemoteTargetRsp.class;
    }

    /**
     * The transport error is passed to the completion unchanged.
     */
    static final void onFail(UploadImageToRemoteTargetCallback callback, ErrorCode err) {
        callback.completion.fail(err);
    }

    static final void onSuccess(UploadImageToRemoteTargetCallback callback, UploadImageToRemoteTargetRsp rsp) {
        // A response that reports failure becomes completion.fail, with the error text passed
        // verbatim through a %s pattern. The return stops success from also being called on the
        // same completion.
        if (!rsp.isSuccess()) {
            callback.completion.fail(Platform.operr("%s", rsp.getError()));
            return;
        }

        callback.completion.success();
    }
}

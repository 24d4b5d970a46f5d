/*
 * Receives the JSON response of an asynchronous REST call that syncs backup storage data, answers
 * the originating bus message and then signals a completion. fail and success run the
 * thread-context before-advice and then hand a closure to the async-backup around-advice, which
 * leads to onFail or onSuccess. Each of those replies once and then calls done, so the caller's
 * completion is signalled whether the sync worked or not.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.SyncBackupStorageDataMsg;
import org.fenlario.header.storage.backup.SyncBackupStorageDataReply;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.SyncStorageDataRsp;

class SyncStorageDataCallback extends JsonAsyncRESTCallback<SyncStorageDataRsp> {
    final ImageStoreBackupStorage backupStorage;
    private final SyncBackupStorageDataReply reply;
    private final SyncBackupStorageDataMsg msg;
    /**
     * Signalled with done on both paths and carries no error, so failures reach the requester only
     * through the reply.
     */
    private final NoErrorCompletion completion;

    SyncStorageDataCallback(ImageStoreBackupStorage backupStorage, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                            SyncBackupStorageDataReply reply, SyncBackupStorageDataMsg msg, NoErrorCompletion completion) {
        super(asyncBackup, asyncBackups);
        this.backupStorage = backupStorage;
        this.reply = reply;
        this.msg = msg;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the callbacks run through the thread-context and async-backup aspects
    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new SyncStorageDataCallbackFailClosure(new Object[]{this, err}));
    }

    @Override
    public void success(SyncStorageDataRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new SyncStorageDataCallbackSuccessClosure(new Object[]{this, rsp}));
    }

    @Override
    public Class<SyncStorageDataRsp> getReturnClass() {
        // Names the response type that the JSON callback base class is expected to produce.
        return SyncStorageDataRsp.class;
    }

    /**
     * Transport-level failure: the error goes onto the reply unchanged. done follows the bus
     * reply, so completion is signalled only after the answer has been sent.
     */
    static final void onFail(SyncStorageDataCallback callback, ErrorCode err) {
        callback.reply.setError(err);
        callback.backupStorage.bus.reply(callback.msg, callback.reply);
        callback.completion.done();
    }

    static final void onSuccess(SyncStorageDataCallback callback, SyncStorageDataRsp rsp) {
        // A response that arrives but reports failure is still answered here rather than routed to
        // fail. Its error text is passed as the argument to a %s pattern, so it appears verbatim
        // instead of being read as a format. The same reply-then-done order follows.
        if (!rsp.isSuccess()) {
            callback.reply.setError(Platform.operr("%s", rsp.getError()));
        }
        callback.backupStorage.bus.reply(callback.msg, callback.reply);
        callback.completion.done();
    }
}

/*
 * Handles the JSON reply to a ping of the image store agent, decoded as PingResponse, and turns it
 * into success or failure of the caller's completion. success first reports the initialized-file
 * state through fireInitializedFileFailureEvent and then picks one outcome. A file known to be
 * missing gives success, an agent error gives failure, and no uuid starts initialization through
 * ImageStoreBackupStorage$41$1. A uuid mismatch gives failure, and a matching uuid updates
 * capacity and gives success. Both callbacks pass through thread-context before-advice and
 * AsyncBackupAspect around advice before the aroundBody methods run.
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
import org.fenlario.header.storage.backup.BackupStorageErrors;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.PingResponse;

class ImageStoreBackupStorage$41 extends JsonAsyncRESTCallback<PingResponse> {
    /**
     * The storage that sent the ping; its self record supplies the expected uuid.
     */
    final ImageStoreBackupStorage outer;
    private final Completion completion;

    ImageStoreBackupStorage$41(ImageStoreBackupStorage outer, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new ImageStoreBackupStorage$41$AjcClosure1(args));
    }

    @Override
    public void success(PingResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new ImageStoreBackupStorage$41$AjcClosure3(args));
    }

    @Override
    public Class<PingResponse> getReturnClass() {
        // Tells the callback which type to parse the reply JSON into.
        return PingResponse.class;
    }

    static final void fail_aroundBody0(ImageStoreBackupStorage$41 target, ErrorCode err) {
        target.completion.fail(err);
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$41 target, PingResponse ret) {
        // Runs on every reply before any branch, including when initializedFileExists is null.
        target.outer.fireInitializedFileFailureEvent(ret.getInitializedFileExists(), ret.getError());

        // Boolean.FALSE.equals treats null as not false, so a null flag falls through to the
        // checks below. Only an explicit false ends here with success, skipping the uuid and
        // capacity checks.
        if (Boolean.FALSE.equals(ret.getInitializedFileExists())) {
            target.completion.success();
            return;
        }

        if (ret.isSuccess()) {
            // the agent reports no uuid: initialize it before marking the storage connected
            if (ret.getUuid() == null || ret.getUuid().equals("")) {
                // target.completion is both the AsyncBackup and the wrapped completion, so the new
                // callback reports straight to this ping's caller.
                target.outer.initFromAgent(new ImageStoreBackupStorage$41$1(target, target.completion, new AsyncBackup[0],
                        target.completion));
            } else {
                // For example, a self uuid "a1" and a reply uuid "b2" give OTHER_NODE_MANAGE_ERROR
                // naming both values, and capacity is left untouched.
                if (!target.outer.self.getUuid().equals(ret.getUuid())) {
                    ErrorCode err = Platform.err(BackupStorageErrors.OTHER_NODE_MANAGE_ERROR,
                            "the uuid of imagestoreBackupStorage agent changed[expected:%s, actual:%s], it's most likely the " +
                                    "agent was manually restarted. Issue a reconnect to sync the status", target.outer.self.getUuid(), ret.getUuid());
                    target.completion.fail(err);
                } else {
                    // Capacity is updated before success, so the caller already sees the reported
                    // total and free sizes.
                    target.outer.updateCapacity(ret.totalSize, ret.freeSize);
                    target.completion.success();
                }
            }
        } else {
            target.completion.fail(Platform.operr("operation error, because:%s", ret.getError()));
        }
    }
}

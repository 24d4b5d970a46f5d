/*
 * Turns a ping REST response into the outcome of a Completion. fail and success wrap their static
 * bodies in thread-context and AsyncBackupAspect advice through the two closures. A failed call,
 * or a response that reports failure, fails the completion. A successful response is judged by the
 * uuid it carries: none starts a reconnect through ReconnectCompletion, one that differs from the
 * stored backup storage uuid fails, and a match succeeds.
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

class PingCallback extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.PingResponse> {
    /**
     * Ended directly by the bodies, or handed on to ReconnectCompletion when a reconnect is
     * started.
     */
    final private Completion completion;
    /**
     * ReconnectCompletion and ReloadCompletion reach the storage through this package-visible
     * field.
     */
    final ImageStoreBackupStorage storage;

    // Woven advice chain: thread context, then async backup around the body
    @Override
    public void fail(final ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the error, matching what PingCallbackAjcClosure1 reads
        // back.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$13$fc242cf9(this,
                new PingCallbackAjcClosure1(args));
    }

    @Override
    public void success(final ImageStoreBackupStorageCommands.PingResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$2d069f6a(this,
                new PingCallbackAjcClosure3(args));
    }

    @Override
    public Class<ImageStoreBackupStorageCommands.PingResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.PingResponse.class;
    }

    /**
     * Failure at the call level is passed on unchanged.
     */
    static final void fail_aroundBody0(PingCallback instance, ErrorCode err) {
        instance.completion.fail(err);
    }

    static final void success_aroundBody2(PingCallback instance, ImageStoreBackupStorageCommands.PingResponse ret) {
        if (ret.isSuccess()) {
            // A null or empty uuid leads to a reconnect instead of a uuid comparison.
            if (ret.getUuid() == null || ret.getUuid().equals("")) {
                // This callback is passed so the reconnect chain can reach the storage; the
                // completion serves as both the single async backup and the target, and the extra
                // backup array is empty.
                instance.storage.reconnect(new ReconnectCompletion(instance, instance.completion, new AsyncBackup[] {}, instance.completion));
            } else {
                // If the stored uuid is A and the returned one is B, the completion fails with
                // both values in the message; A and A succeeds.
                if (!instance.storage.self.getUuid().equals(ret.getUuid())) {
                    ErrorCode err = Platform.operr("the uuid of imagestoreBackupStorage agent changed[expected:%s, actual:%s], it's most likely the agent was manually restarted. Issue a reconnect to sync the status",
                            instance.storage.self.getUuid(), ret.getUuid());
                    instance.completion.fail(err);
                } else {
                    instance.completion.success();
                }
            }
        } else {
            // The response's own error text becomes the failure.
            ErrorCode err = Platform.operr(ret.getError());
            instance.completion.fail(err);
        }
    }

    PingCallback(ImageStoreBackupStorage storage, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.storage = storage;
        this.completion = completion;
        // Runs once both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}

/*
 * Handles the agent's answer to a software upgrade package deploy request and replies on the
 * message bus. Both success and fail set the thread context, then pass a closure to the
 * async-backup around-advice, which runs the matching static body. On fail the error code goes
 * straight into the reply. On success the reply carries an error only if the response reports
 * failure. Each body sends one reply for the stored message.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.SoftwareUpgradePackageDeployMsg;
import org.fenlario.header.storage.backup.SoftwareUpgradePackageDeployReply;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.SoftwareUpgradePackageResponse;

class ImageStoreBackupStorage$70 extends JsonAsyncRESTCallback<SoftwareUpgradePackageResponse> {
    final ImageStoreBackupStorage storage;
    /**
     * Request being answered; the bus reply is addressed to it.
     */
    private final SoftwareUpgradePackageDeployMsg msg;
    /**
     * Reply built by the caller; the bodies only add an error to it before sending.
     */
    private final SoftwareUpgradePackageDeployReply reply;

    ImageStoreBackupStorage$70(ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, SoftwareUpgradePackageDeployReply reply, SoftwareUpgradePackageDeployMsg msg) {
        super(backup, backups);
        this.storage = storage;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void fail_aroundBody0(ImageStoreBackupStorage$70 callback, ErrorCode errorCode) {
        // Error is set before the reply is sent, so the sender receives it.
        callback.reply.setError(errorCode);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new ImageStoreBackupStorage$70$AjcClosure1(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$70 callback, SoftwareUpgradePackageResponse response) {
        // A response can arrive without a transport failure yet report failure itself; that case
        // is turned into an error here.
        if (!response.isSuccess()) {
            // Wraps the agent's error text, e.g. "disk full" gives "operation error, because:disk
            // full".
            callback.reply.setError(Platform.operr("operation error, because:%s", new Object[]{response.getError()}));
        }
        // Sent on both outcomes; a successful response leaves the reply without an error.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    @Override
    public void success(SoftwareUpgradePackageResponse response) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new ImageStoreBackupStorage$70$AjcClosure3(new Object[]{this, response}));
    }

    /**
     * Type the JSON response body is decoded into before success is called.
     */
    public Class<SoftwareUpgradePackageResponse> getReturnClass() {
        return SoftwareUpgradePackageResponse.class;
    }
}

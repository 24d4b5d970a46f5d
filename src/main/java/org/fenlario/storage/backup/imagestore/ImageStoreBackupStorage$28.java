/*
 * Answers an ExportImageNbdChainMsg from the agent's response to the export request. fail and
 * success run SetThreadContextAspect's before advice and then AsyncBackupAspect's around advice,
 * which reaches fail_aroundBody0 or success_aroundBody2 through
 * ImageStoreBackupStorage$28$AjcClosure1 or 3. On success the reply carries host name, session id,
 * port and export names; on either path one bus.reply is sent.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class ImageStoreBackupStorage$28 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.ExportImageNbdChainResponse> {
    private final ExportImageNbdChainReply reply;
    private final ExportImageNbdChainMsg msg;

    ImageStoreBackupStorage$28(final ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, ExportImageNbdChainReply reply, ExportImageNbdChainMsg msg) {
        super(backup, backups);
        this.storage = storage;
        this.reply = reply;
        this.msg = msg;
        // The after advice runs once reply and msg are both assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final ImageStoreBackupStorage storage;

    public void fail(final ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        // fail_aroundBody0 runs only if the around advice proceeds through the closure holding
        // this callback and err.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new ImageStoreBackupStorage$28$AjcClosure1(new Object[]{this, err}));
    }
    @Override
    public void success(ImageStoreBackupStorageCommands.ExportImageNbdChainResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new ImageStoreBackupStorage$28$AjcClosure3(new Object[]{this, ret}));
    }
    @Override
    public Class<ImageStoreBackupStorageCommands.ExportImageNbdChainResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.ExportImageNbdChainResponse.class;
    }

    static final void fail_aroundBody0(ImageStoreBackupStorage$28 callback, ErrorCode err) {
        // Unlike the success path, the error is passed on as received, and nothing is logged.
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$28 callback, ImageStoreBackupStorageCommands.ExportImageNbdChainResponse ret) {
        if (ret.isSuccess()) {
            // The host name comes from the storage's own record via getSelf, not from the agent's
            // response; session id, port and export names are copied from the response.
            callback.reply.setHostname(callback.storage.getSelf().getHostname());
            callback.reply.setSessionId(ret.getSessionId());
            callback.reply.setPort(ret.getPort());
            callback.reply.setExportNames(ret.getExportNames());
        } else {
            // A failed response becomes an error built from the agent's error text, leaving host
            // name, session id, port and export names unset.
            callback.reply.setError(Platform.operr("operation error, because:%s", ret.getError()));
        }
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}

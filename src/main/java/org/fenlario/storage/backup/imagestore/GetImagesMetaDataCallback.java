/*
 * Handles the reply to a request for a backup storage's images metadata. On a good reply it
 * forwards that metadata to the storage.backup service as a
 * RestoreImagesBackupStorageMetadataToDatabaseMsg. The Completion given at construction is
 * finished here on a REST failure or an unsuccessful reply. Otherwise RestoreMetaDataReplyCallback
 * finishes it once the bus reply arrives. As in the other callbacks, fail and success pass through
 * SetThreadContextAspect and AsyncBackupAspect to reach the static logFailure and handleSuccess.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.RestoreImagesBackupStorageMetadataToDatabaseMsg;

class GetImagesMetaDataCallback extends
        JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.GetImagesMetaDataRsp> {
    private final Completion completion;
    final ImageStoreBackupStorageMetaDataMaker maker;
    private final ImageStoreBackupStorageInventory inventory;

    GetImagesMetaDataCallback(ImageStoreBackupStorageMetaDataMaker maker, Completion completion, ImageStoreBackupStorageInventory inventory) {
        super(completion);
        this.maker = maker;
        this.completion = completion;
        this.inventory = inventory;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new GetImagesMetaDataFailClosure(new Object[]{this, err}));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.GetImagesMetaDataRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new GetImagesMetaDataSuccessClosure(new Object[]{this, rsp}));
    }

    static final void logFailure(GetImagesMetaDataCallback callback, ErrorCode err) {
        ImageStoreBackupStorageMetaDataMaker.logger.error(String.format("Check image metadata file exist failed%s",err.toString()));
        callback.completion.fail(err);
    }

    static final void handleSuccess(GetImagesMetaDataCallback callback, ImageStoreBackupStorageCommands.GetImagesMetaDataRsp rsp) {
        // On an unsuccessful reply, the same text built from the reply's metadata is both logged
        // and turned into the operr error that fails the completion.
        if (!rsp.isSuccess()) {
            String error = String.format("Get images metadata: %s failed", rsp.getImagesMetaData());
            ImageStoreBackupStorageMetaDataMaker.logger.error(error);
            callback.completion.fail(Platform.operr(error));
        } else {
            ImageStoreBackupStorageMetaDataMaker.logger.info(String.format("Get images metadata: %s success", rsp.getImagesMetaData()));
            RestoreImagesBackupStorageMetadataToDatabaseMsg rmsg = new RestoreImagesBackupStorageMetadataToDatabaseMsg();
            rmsg.setImagesMetadata(rsp.getImagesMetaData());
            // The backup storage uuid comes from the inventory given at construction, not from the
            // reply.
            rmsg.setBackupStorageUuid(callback.inventory.getUuid());
            // Sets the message's target from the service id and a fixed key string. This must
            // happen before send so the message has a target.
            callback.maker.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.backup", "0a1150d12623319995c9386bf55cb03c");
            // The completion is not called here. It is passed on to RestoreMetaDataReplyCallback,
            // which calls success or fail depending on the bus reply.
            callback.maker.bus.send(rmsg, new RestoreMetaDataReplyCallback(callback, callback.completion));
        }
    }

    @Override
    public Class<ImageStoreBackupStorageCommands.GetImagesMetaDataRsp> getReturnClass() {
        return ImageStoreBackupStorageCommands.GetImagesMetaDataRsp.class;
    }

}

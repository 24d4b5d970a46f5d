/*
 * Receives the backup storage's reply to GenerateImageMetaDataFileCmd and either advances or fails
 * the trigger of CreateMetaDataFileFlow. Neither fail nor success acts directly. Each first runs
 * the SetThreadContextAspect advice, then hands a closure to AsyncBackupAspect, and that path
 * leads to the static logFailure or handleSuccess. The static handlers reach the trigger, the
 * image and the maker only through the callback's fields.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class GenerateMetaDataFileCallback extends
        JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.GenerateImageMetaDataFileRsp> {
    private final FlowTrigger trigger;
    private final ImageInventory image;
    final CreateMetaDataFileFlow flow;

    GenerateMetaDataFileCallback(CreateMetaDataFileFlow flow, FlowTrigger trigger, ImageInventory inventory) {
        super(trigger);
        this.flow = flow;
        this.trigger = trigger;
        this.image = inventory;
        // Runs the HasThreadContextAspect advice on the new callback, as each callback and done
        // handler in this package does in its constructor.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new GenerateMetaDataFileFailClosure(new Object[]{this, err}));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.GenerateImageMetaDataFileRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new GenerateMetaDataFileSuccessClosure(new Object[]{this, rsp}));
    }

    @Override
    public Class<ImageStoreBackupStorageCommands.GenerateImageMetaDataFileRsp> getReturnClass() {
        return ImageStoreBackupStorageCommands.GenerateImageMetaDataFileRsp.class;
    }

    /**
     * Reached from the fail path. The REST error is logged and then passed unchanged to
     * trigger.fail, which stops the workflow with that same error.
     */
    static final void logFailure(GenerateMetaDataFileCallback callback, ErrorCode err) {
        ImageStoreBackupStorageMetaDataMaker.logger.error(String.format("Create image metadata file failed%s",err.toString()));
        callback.trigger.fail(err);
    }

    static final void handleSuccess(GenerateMetaDataFileCallback callback,
            ImageStoreBackupStorageCommands.GenerateImageMetaDataFileRsp rsp) {
        // A reply can reach success yet report failure. In that case a new operr error naming the
        // metadata file fails the trigger, and nothing is dumped.
        if (!rsp.isSuccess()) {
            ErrorCode ec = Platform.operr("Create image metadata file : %s failed",
                    rsp.getBackupStorageMetaFileName());
            callback.trigger.fail(ec);
        } else {
            ImageStoreBackupStorageMetaDataMaker.logger.info("Create image metadata file successfully");
            ImageStoreBackupStorageDumpMetadataInfo dumpInfo = new ImageStoreBackupStorageDumpMetadataInfo();
            dumpInfo.setImg(callback.image);
            // True because the file was just generated; CreateMetaDataFileFlow passes false when
            // appending to a file that already existed.
            dumpInfo.setDumpAllInfo(true);
            callback.flow.metaDataFlow.maker.dumpImagesBackupStorageInfoToMetaDataFile(dumpInfo);
            callback.trigger.next();
        }
    }

}

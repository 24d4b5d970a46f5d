/*
 * Handles the agent's reply to the metadata-file existence check by failing or advancing the
 * enclosing flow trigger. Each public callback first sets the thread context through
 * SetThreadContextAspect, then packs its argument and this into a closure handed to
 * AsyncBackupAspect rather than running its body directly. A failed call, or a reply whose
 * isSuccess is false, fails the trigger; otherwise the trigger moves on, after marking
 * metaDataExist on the parent's owner when the file exists.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistRsp;

/**
 * The agent's answer to the asynchronous metadata file check: a missing file is no failure (the
 * next step makes it), an existing one is recorded on the flow's metaDataExist.
 */
class ImageStoreBackupStorageMetaDataMaker$3$1$2$1 extends JsonAsyncRESTCallback<CheckImageMetaDataFileExistRsp> {
    /**
     * Lets the success path reach parent.owner, whose metaDataExist flag it sets.
     */
    final ImageStoreBackupStorageMetaDataMaker$3$1 parent;
    /**
     * Every path through both static bodies ends in exactly one call on this trigger, either fail
     * or next.
     */
    private final FlowTrigger trigger;

    ImageStoreBackupStorageMetaDataMaker$3$1$2$1(ImageStoreBackupStorageMetaDataMaker$3$1 parent, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        // The backup arguments go to JsonAsyncRESTCallback unchanged.
        super(backup, backups);
        this.parent = parent;
        this.trigger = trigger;
        // HasThreadContextAspect is applied to the fully built instance, after both fields are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        // The closure carries this and err, so the aspect receives everything the failure body
        // needs.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new ImageStoreBackupStorageMetaDataMaker$3$1$2$1$AjcClosure1(new Object[]{this, err}));
    }

    @Override
    public void success(CheckImageMetaDataFileExistRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new ImageStoreBackupStorageMetaDataMaker$3$1$2$1$AjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public Class<CheckImageMetaDataFileExistRsp> getReturnClass() {
        // Names the type the reply is expected to have.
        return CheckImageMetaDataFileExistRsp.class;
    }

    static final void fail_aroundBody0(ImageStoreBackupStorageMetaDataMaker$3$1$2$1 callback, ErrorCode err) {
        ImageStoreBackupStorageMetaDataMaker.logger.error("Check image metadata file exist failed" + err.toString());
        // The ErrorCode is passed on to the trigger as received, not wrapped.
        callback.trigger.fail(err);
    }

    static final void success_aroundBody2(ImageStoreBackupStorageMetaDataMaker$3$1$2$1 callback, CheckImageMetaDataFileExistRsp rsp) {
        // A false isSuccess means the check itself did not work, unlike a file that is merely
        // absent; a new error naming the file fails the flow.
        if (!rsp.isSuccess()) {
            ImageStoreBackupStorageMetaDataMaker.logger.error(String.format("Check image metadata file: %s failed", rsp.getBackupStorageMetaFileName()));
            callback.trigger.fail(Platform.operr("Check image metadata file: %s failed", rsp.getBackupStorageMetaFileName()));
        } else if (!rsp.getExist()) {
            ImageStoreBackupStorageMetaDataMaker.logger.info(String.format("Image metadata file %s is not exist", rsp.getBackupStorageMetaFileName()));
            // The flag is left untouched here, keeping whatever value it already had.
            callback.trigger.next();
        } else {
            ImageStoreBackupStorageMetaDataMaker.logger.info(String.format("Image metadata file %s exist", rsp.getBackupStorageMetaFileName()));
            // Set before next so that whatever next runs already sees it.
            callback.parent.owner.metaDataExist = true;
            callback.trigger.next();
        }
    }
}

/*
 * Holds the CreateMetaDataFileFlow it serves and reaches the maker's REST client through
 * flow.metaDataFlow.maker. The call passes through LogSafeAspect before its body posts to the
 * agent. Its outcome reaches the flow chain only through the held trigger.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.concurrent.TimeUnit;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.thread.SyncTask;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GenerateImageMetaDataFileCmd;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GenerateImageMetaDataFileRsp;

/**
 * Sync task that makes the image metadata file on a remote image store with a blocking call (the
 * remote form of GenerateMetaDataFileCallback). It settles the flow trigger once: fail when the
 * agent fails, else it dumps the images into the new file and goes on.
 */
class MetaDataCall implements SyncTask<Object> {
    final CreateMetaDataFileFlow flow;
    private final ImageInventory image;
    private final GenerateImageMetaDataFileCmd cmd;
    private final FlowTrigger trigger;

    MetaDataCall(CreateMetaDataFileFlow flow, ImageInventory image, GenerateImageMetaDataFileCmd cmd, FlowTrigger trigger) {
        this.flow = flow;
        this.image = image;
        this.cmd = cmd;
        this.trigger = trigger;
        // As the constructor's last step, the HasThreadContextAspect after-advice is applied to
        // the new task.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public String getSyncSignature() {
        // The signature is built from the image uuid, so image abc gives
        // generate-image-metadata-file-thdf-for-image-abc and tasks for different images get
        // different signatures.
        return String.format("generate-image-metadata-file-thdf-for-image-%s", image.getUuid());
    }

    @Override
    public int getSyncLevel() {
        return 10;
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    @Override
    public Object call() throws Exception {
        // The body is not run here directly: LogSafeAspect's around advice receives a
        // MetaDataCallClosure holding this task.
        return LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$3$512dba2(this,
                new MetaDataCallClosure(new Object[]{this}));
    }

    static final Object call_aroundBody0(MetaDataCall self) {
        ImageStoreBackupStorageMetaDataMaker maker = self.flow.metaDataFlow.maker;
        // This is a blocking post with a five-second timeout, and the agent host is looked up
        // again from the image rather than taken from the flow.
        GenerateImageMetaDataFileRsp rsp = maker.restf.syncJsonPost(
                maker.buildUrl("/imagestore/generateimagemetadatafile-sync/", maker.getHostNameFromImageInventory(self.image)),
                self.cmd, GenerateImageMetaDataFileRsp.class, TimeUnit.SECONDS, 5L);
        if (!rsp.isSuccess()) {
            // The error names the metadata file that the agent's reply reports.
            ErrorCode ec = Platform.operr("Create image metadata file : %s failed", rsp.getBackupStorageMetaFileName());
            self.trigger.fail(ec);
        } else {
            ImageStoreBackupStorageMetaDataMaker.logger.info("Create image metadata file successfully");
            // No hostname or URL is set on dumpInfo, so the dump looks both up from the image, and
            // its remote check uses the image uuid.
            ImageStoreBackupStorageDumpMetadataInfo dumpInfo = new ImageStoreBackupStorageDumpMetadataInfo();
            dumpInfo.setImg(self.image);
            dumpInfo.setDumpAllInfo(true);
            maker.dumpImagesBackupStorageInfoToMetaDataFile(dumpInfo);
            // This runs right after the dump is handed off, so the flow moves on without waiting
            // for the dump's result.
            self.trigger.next();
        }
        return null;
    }
}

/*
 * Flow step that downloads the image into the primary storage image cache. It fills a
 * ZsesDownloadImageToCacheJob with the destination host, image spec and primary storage. It then
 * submits the job by name and owner through the backend's job facility, asking for an
 * ImageCacheInventory result. The outcome arrives through a DownloadImageToCacheCompletion, which
 * sets owner.imageCache and advances or fails the trigger.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.vm.VmInstanceSpec;

/**
 * Downloads the image into the primary storage image cache.
 *
 */
class DownloadImageToCacheFlow extends NoRollbackFlow {
    final ZsesKvmBackend$6 owner;
    private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;
    private final VmInstanceSpec.ImageSpec ispec;
    private final ImageInventory image;

    DownloadImageToCacheFlow(ZsesKvmBackend$6 owner, InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg
	    msg, VmInstanceSpec.ImageSpec spec, ImageInventory img) {
	this.owner = owner;
	this.msg = msg;
	this.ispec = spec;
	this.image = img;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        ZsesDownloadImageToCacheJob job = new ZsesDownloadImageToCacheJob();
        // The destination host comes from the request message, so the cache is filled on the host
        // the volume is meant for.
        job.setHostUuid(msg.getDestHost().getUuid());
        job.setImage(ispec);
        job.setPrimaryStorage(owner.primaryStorage);

        // The job name is built from the image and the primary storage, so the name differs
        // whenever either one does.
        String jobName = ZsesPrimaryStorageKvmHelper.makeDownloadImageJobName(image, owner.primaryStorage);
        // The job owner name depends only on the primary storage; the last argument tells the
        // executor which result type to hand the completion.
        owner.backend.jobf.execute(
            jobName, ZsesPrimaryStorageKvmHelper.makeJobOwnerName(owner.primaryStorage), job, new DownloadImageToCacheCompletion(this, trigger, new AsyncBackup[0], trigger), ImageCacheInventory.class);
    }
}

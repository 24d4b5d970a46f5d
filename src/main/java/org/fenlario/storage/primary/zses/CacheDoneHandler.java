/*
 * Runs once every step of the cache-download chain has succeeded. It records the downloaded image
 * as an image cache entry on the primary storage. It uses the path computed by CacheDownloadFlow
 * and the image's actual size, then reports the saved entry's inventory to the job's completion.
 * Because this entry is what ZsesDownloadImageToCacheJob later finds, the next request for the
 * same image and storage reuses the cache.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.ImageCacheVO;

class CacheDoneHandler extends FlowDoneHandler {
    private final ReturnValueCompletion completion;
    final CacheDownloadFlow outer;

    CacheDoneHandler(CacheDownloadFlow outer, ReturnValueCompletion completion) {
        super(completion);
        this.outer = outer;
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        ImageCacheVO cvo = new ImageCacheVO();
        cvo.setImageUuid(outer.job.image.getInventory().getUuid());
        // Same path that DownloadFlow wrote the bits to, taken from the shared CacheDownloadFlow
        // field.
        cvo.setInstallUrl(outer.cacheInstallPath);
        cvo.setMd5sum("no md5");
        cvo.setPrimaryStorageUuid(outer.job.primaryStorage.getUuid());
        cvo.setSize(outer.job.image.getInventory().getActualSize());
        // Enum valueOf throws if the inventory's media type string matches no constant.
        cvo.setMediaType(ImageConstant.ImageMediaType.valueOf(outer.job.image.getInventory().getMediaType()));
        // The refreshed record carries the database-assigned id used in the log line and in the
        // returned inventory.
        cvo = outer.job.dbf.persistAndRefresh(cvo);
        ZsesDownloadImageToCacheJob.logger.debug(String.format("successfully downloaded image[uuid:%s] in image cache[id:%s, path:%s]", outer.job.image.getInventory().getUuid(), cvo.getId(), cvo.getInstallUrl()));
        completion.success(ImageCacheInventory.valueOf(cvo));
    }

}

/*
 * Abstract hook for image-store downloads onto Ceph primary storage. The supports method reports
 * whether an implementation handles a given Ceph context, and download performs the transfer for
 * such a context. The afterDownload method runs follow-up work on a general
 * ImageStoreDownloadContext rather than the Ceph one. Each asynchronous step reports its outcome
 * through the Completion it is passed.
 */
package org.fenlario.header.storage.primary.imagestore;

import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.primary.imagestore.ceph.CephImageStoreDownloadContext;

/**
 * Download image from ImageStoreBackupStorage to CephPrimaryStorage directly
 */
public abstract class ImageStoreDownloadExtension {
    public abstract void afterDownload(ImageStoreDownloadContext ctx, Completion completion);

    public abstract boolean supports(CephImageStoreDownloadContext ctx);

    public abstract void download(CephImageStoreDownloadContext ctx, Completion completion);
}

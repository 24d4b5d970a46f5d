/*
 * Static helpers that call an optional download extension, treating a null extension as absent:
 * afterDownload then completes successfully at once, and supports returns false.
 */
package org.fenlario.storage.primary.imagestore;

import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.primary.imagestore.ImageStoreDownloadContext;
import org.fenlario.header.storage.primary.imagestore.ImageStoreDownloadExtension;
import org.fenlario.header.storage.primary.imagestore.ceph.CephImageStoreDownloadContext;

public class ImageStoreDownloadExtensions {
    private ImageStoreDownloadExtensions() {
    }

    @AsyncSafe
    public static void afterDownload(ImageStoreDownloadExtension extension,
                                     ImageStoreDownloadContext context,
                                     Completion completion) {
        // Without an extension the completion is still signalled, so the caller's flow continues.
        if (extension == null) {
            completion.success();
            return;
        }
        extension.afterDownload(context, completion);
    }

    public static boolean supports(ImageStoreDownloadExtension extension,
                                   CephImageStoreDownloadContext context) {
        // Short-circuits on null, so supports is called only on an existing extension.
        return extension != null && extension.supports(context);
    }
}

/*
 * Around-closure that the async-backup advice inside success runs to continue into
 * successSingleCall for the download completion.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class DownloadImageToCacheCompletion$AjcClosure3 extends AroundClosure {
    public DownloadImageToCacheCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // Slot 1 of the captured array holds the ImageCacheInventory that was passed to success.
        DownloadImageToCacheCompletion.successSingleCall((DownloadImageToCacheCompletion)args[0], (ImageCacheInventory)state[1]);
        return null;
    }
}

/*
 * Around-closure that the single-call advice runs to reach notifyImageCache for a
 * DownloadImageToCacheCompletion.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class DownloadImageToCacheCompletion$AjcClosure1 extends AroundClosure {
    public DownloadImageToCacheCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The completion comes from the run argument and the cache inventory from slot 1 of the
        // captured array.
        DownloadImageToCacheCompletion.notifyImageCache((DownloadImageToCacheCompletion)args[0], (ImageCacheInventory)state[1]);
        return null;
    }
}

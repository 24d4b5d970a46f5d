/*
 * Lets AspectJ around advice continue into ImageStoreBackupStorage.handle_aroundBody34 for an
 * ExportImageFromBackupStorageMsg stored in the closure state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure35 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure35(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Each of the three slots is cast before the call, so a mismatched state array throws
        // before the body starts.
        ImageStoreBackupStorage.handle_aroundBody34((ImageStoreBackupStorage) state[0], (ExportImageFromBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

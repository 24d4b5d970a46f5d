/*
 * AspectJ around-closure that, when the advice proceeds, calls
 * ImageStoreBackupStorageManagerImpl$18$4.handle_aroundBody0 with the handler from args[0] and the
 * flow data map stored at state[1].
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$18$4$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$18$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State index 1 must hold the Map the handler was given, or the cast fails.
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorageManagerImpl$18$4.handle_aroundBody0((ImageStoreBackupStorageManagerImpl$18$4) args[0], (Map) state[1]);
        return null;
    }
}

/*
 * Around-advice closure that carries the done handler's body. run takes the handler from args[0]
 * and the flow data map from state[1], which matches the {this, map} array that handle builds.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$16$4$AjcClosure1 extends AroundClosure {

    public ImageStoreBackupStorageManagerImpl$16$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl$16$4.handle_aroundBody0((ImageStoreBackupStorageManagerImpl$16$4) args[0],
                (Map) state[1]);
        return null;
    }
}

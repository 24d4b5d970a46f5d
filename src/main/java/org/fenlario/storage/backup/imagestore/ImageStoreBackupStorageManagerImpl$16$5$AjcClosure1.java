/*
 * Closure that holds the error handler's body for the around advice. run passes the handler from
 * args[0] and the error code and flow data from state[1] and state[2], in the order handle packed
 * {this, errCode, map}.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorageManagerImpl$16$5$AjcClosure1 extends AroundClosure {

    public ImageStoreBackupStorageManagerImpl$16$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl$16$5.handle_aroundBody0((ImageStoreBackupStorageManagerImpl$16$5) args[0],
                (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

/*
 * Closure given to AsyncBackupAspect's around advice by ImageStoreBackupStorage$3.handle; run
 * casts the handler, the ErrorCode and the data map back to their types, calls handle_aroundBody0
 * and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$3$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        ImageStoreBackupStorage$3.handle_aroundBody0((ImageStoreBackupStorage$3)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}

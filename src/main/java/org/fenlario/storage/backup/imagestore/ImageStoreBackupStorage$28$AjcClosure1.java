/*
 * Closure given to AsyncBackupAspect's around advice by ImageStoreBackupStorage$28.fail; run casts
 * the callback and the stored ErrorCode back, calls fail_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$28$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$28$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        ImageStoreBackupStorage$28.fail_aroundBody0((ImageStoreBackupStorage$28)args[0], (ErrorCode)state[1]);
        return null;
    }
}

/*
 * Around closure with eight slots that run passes to lambda$2_aroundBody54. Besides the manager
 * and join point, they hold an APISetImageStoreBackupStorageQuotaMsg, an ErrorCodeList, a boolean,
 * a ResourceConfig, a String and a WhileCompletion.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.resourceconfig.ResourceConfig;

public class ImageStoreBackupStorageManagerImpl$AjcClosure55 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure55(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Because an Object array cannot hold a primitive, the boolean in slot 3 is stored boxed
        // and is turned back into a boolean with Conversions.booleanValue. The other slots are
        // plain casts in the fixed order, and the while-completion sits in slot 6 just before the
        // join point.
        ImageStoreBackupStorageManagerImpl.lambda$2_aroundBody54((ImageStoreBackupStorageManagerImpl) state[0], (APISetImageStoreBackupStorageQuotaMsg) state[1], (ErrorCodeList) state[2], Conversions.booleanValue(state[3]), (ResourceConfig) state[4], (String) state[5], (WhileCompletion) state[6], (JoinPoint) state[7]);
        return null;
    }
}

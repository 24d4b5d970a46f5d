/*
 * Holds a pending handle call for a RecoveryImageBetweenImageStoreMsg as an AspectJ around
 * closure; run unpacks the stored state and calls the static handle_aroundBody8 helper.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.imagestore.RecoveryImageBetweenImageStoreMsg;

// AspectJ around-closure that runs the original handle body
public class ImageStoreBackupStorageManagerImpl$AjcClosure9 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure9(Object[] state) { super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 0 is the manager, 1 the message and 2 the join point; any other layout makes these
        // casts fail.
        ImageStoreBackupStorageManagerImpl ajc$this = (ImageStoreBackupStorageManagerImpl) state[0];
        RecoveryImageBetweenImageStoreMsg msg = (RecoveryImageBetweenImageStoreMsg) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        ImageStoreBackupStorageManagerImpl.handle_aroundBody8(ajc$this, msg, thisJoinPoint);
        return null;
    }
}

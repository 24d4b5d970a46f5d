/*
 * Lets an around aspect proceed into the manager's template-from-root-volume body. State slots 0
 * to 3 supply the manager, the commit message, the completion and the join point, and the run
 * arguments go unused.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;

public class CreateTemplateFromRootVolumeClosure extends AroundClosure {
    public CreateTemplateFromRootVolumeClosure(Object[] setter) {
        super(setter);
    }

    public Object run(Object[] jpArgs) {
        Object[] args = this.state;
        ImageStoreBackupStorageManagerImpl.createTemplateFromRootVolume_aroundBody0((ImageStoreBackupStorageManagerImpl) args[0],
                (CommitVolumeAsImageMsg) args[1], (ReturnValueCompletion) args[2], (JoinPoint) args[3]);
        return null;
    }
}

/*
 * AspectJ around closure whose run casts its first argument to ImageStoreBackupCompletion, passes
 * it to that class's static successSingleCall, and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupCompletionClosure3 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupCompletion.successSingleCall((ImageStoreBackupCompletion)args[0]);
        return null;
    }

    public ImageStoreBackupCompletionClosure3(Object[] state) {
        super(state);
    }
}

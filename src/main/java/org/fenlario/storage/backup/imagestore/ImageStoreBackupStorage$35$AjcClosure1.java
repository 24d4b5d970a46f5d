/*
 * Closure run by the LogSafeAspect around advice for call. It takes the task from args[0] and
 * returns what call_aroundBody0 returns, which is null on every normal path.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$35$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$35$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return ImageStoreBackupStorage$35.call_aroundBody0((ImageStoreBackupStorage$35) args[0]);
    }
}

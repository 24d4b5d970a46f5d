/*
 * Lets around advice proceed into the ping-hook body, passing the target, a completion and the
 * join point from the captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ImageStoreBackupStorage$AjcClosure59 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure59(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.pingHook_aroundBody58((ImageStoreBackupStorage) state[0], (Completion) state[1], (JoinPoint) state[2]);
        // With null returned, the ping hook's result can only surface through the completion in
        // state[1].
        return null;
    }
}

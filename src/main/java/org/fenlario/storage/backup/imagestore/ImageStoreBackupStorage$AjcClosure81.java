/*
 * Lets around advice proceed into the handler body that allocates an upload workspace, passing
 * target, message and join point from the captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure81 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure81(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Proceed receives null; any workspace reply comes from the body.
        ImageStoreBackupStorage.handle_aroundBody80((ImageStoreBackupStorage) state[0], (AllocateUploadWorkspaceMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * AspectJ around-closure for ImageStoreBackupStorageManagerImpl$18$2$1.run. When the async-backup
 * advice proceeds, it calls run_aroundBody0 with the callback from args[0] and the sync reply kept
 * at state[1].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ImageStoreBackupStorageManagerImpl$18$2$1$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$18$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 1 must match where run stored the reply.
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorageManagerImpl$18$2$1.run_aroundBody0((ImageStoreBackupStorageManagerImpl$18$2$1) args[0], (MessageReply) state[1]);
        return null;
    }
}

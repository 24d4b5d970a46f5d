/*
 * This around-closure serves the recovery reply callback. Calling run forwards the callback from
 * args[0] and the reply saved at index 1 of the state to run_aroundBody0, which records the image
 * and answers the request.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

    //aop code for run(org.fenlario.header.message.MessageReply)
    public class ImageStoreBackupStorageManagerImpl$5$AjcClosure1 extends AroundClosure{
        public ImageStoreBackupStorageManagerImpl$5$AjcClosure1(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = ((Object[]) this.state);
            ImageStoreBackupStorageManagerImpl$5.run_aroundBody0(((ImageStoreBackupStorageManagerImpl$5)args[0]), ((MessageReply) state[1]));
            return null;
        }
    }

/*
 * This around-closure runs the reply callback body by calling run_aroundBody0 with the callback
 * from args[0] and the message reply stored at index 1 of its state. That method then completes or
 * fails the waiting completion.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

    //aop code for run(org.fenlario.header.message.MessageReply)
    public class ImageStoreBackupStorageManagerImpl$4$AjcClosure1 extends AroundClosure{
        public ImageStoreBackupStorageManagerImpl$4$AjcClosure1(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = ((Object[]) this.state);
            ImageStoreBackupStorageManagerImpl$4.run_aroundBody0(((ImageStoreBackupStorageManagerImpl$4)args[0]), ((MessageReply) state[1]));
            return null;
        }
    }

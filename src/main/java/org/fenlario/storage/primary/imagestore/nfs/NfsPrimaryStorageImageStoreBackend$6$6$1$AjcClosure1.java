/*
 * AspectJ around-closure that AsyncBackupAspect uses to run the reply callback's real body. run
 * takes the callback from array[0] and the MessageReply from the captured state[1], calls
 * run_aroundBody0, and returns null because that body is void.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class NfsPrimaryStorageImageStoreBackend$6$6$1$AjcClosure1 extends AroundClosure
{
    public NfsPrimaryStorageImageStoreBackend$6$6$1$AjcClosure1(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        NfsPrimaryStorageImageStoreBackend$6$6$1.run_aroundBody0((NfsPrimaryStorageImageStoreBackend$6$6$1)array[0], (MessageReply)state[1]);
        return null;
    }
}

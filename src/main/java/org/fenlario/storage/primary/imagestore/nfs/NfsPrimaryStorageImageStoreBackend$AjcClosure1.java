/*
 * AspectJ around-closure for a CleanImageMetaOnPrimaryStorageMsg handler. Everything comes from
 * the captured state: the backend from state[0], the message from state[1] and the JoinPoint from
 * state[2]. It passes them to handle_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg;

public class NfsPrimaryStorageImageStoreBackend$AjcClosure1 extends AroundClosure
{
    public NfsPrimaryStorageImageStoreBackend$AjcClosure1(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        NfsPrimaryStorageImageStoreBackend.handle_aroundBody0((NfsPrimaryStorageImageStoreBackend)state[0], (CleanImageMetaOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}

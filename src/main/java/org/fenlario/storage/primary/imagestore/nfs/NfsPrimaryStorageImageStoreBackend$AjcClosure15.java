/*
 * AspectJ around-closure for the CommitVolumeAsImageOnPrimaryStorageMsg handler. It casts state[0]
 * to the backend, state[1] to the message and state[2] to the JoinPoint, then calls
 * handle_aroundBody14 and returns null.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

public class NfsPrimaryStorageImageStoreBackend$AjcClosure15 extends AroundClosure
{
    public NfsPrimaryStorageImageStoreBackend$AjcClosure15(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        NfsPrimaryStorageImageStoreBackend.handle_aroundBody14((NfsPrimaryStorageImageStoreBackend)state[0], (CommitVolumeAsImageOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}

/*
 * AspectJ around-closure for the body of access$8. It reads the backend from state[0], a
 * CommitVolumeAsImageOnPrimaryStorageMsg from state[1], a String from state[2], a
 * ReturnValueCompletion from state[3] and the JoinPoint from state[4]. It then calls
 * access$8_aroundBody20 and returns null.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

public class NfsPrimaryStorageImageStoreBackend$AjcClosure21 extends AroundClosure
{
    public NfsPrimaryStorageImageStoreBackend$AjcClosure21(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        NfsPrimaryStorageImageStoreBackend.access$8_aroundBody20((NfsPrimaryStorageImageStoreBackend)state[0], (CommitVolumeAsImageOnPrimaryStorageMsg)state[1], (String)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}

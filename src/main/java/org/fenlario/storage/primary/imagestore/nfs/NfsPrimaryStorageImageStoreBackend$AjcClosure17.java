/*
 * AspectJ around-closure for the body of access$5. It casts state[0] to the backend, state[1]
 * through state[5] to five Strings, state[6] to a ReturnValueCompletion and state[7] to the
 * JoinPoint. It passes them to access$5_aroundBody16 in that order and returns null.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class NfsPrimaryStorageImageStoreBackend$AjcClosure17 extends AroundClosure
{
    public NfsPrimaryStorageImageStoreBackend$AjcClosure17(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        NfsPrimaryStorageImageStoreBackend.access$5_aroundBody16((NfsPrimaryStorageImageStoreBackend)state[0], (String)state[1], (String)state[2], (String)state[3], (String)state[4], (String)state[5], (ReturnValueCompletion)state[6], (JoinPoint)state[7]);
        return null;
    }
}

/*
 * AspectJ around-closure through which AsyncBackupAspect runs the done handler's body. It takes
 * the handler from array[0] and the data Map from state[1], calls handle_aroundBody0, and returns
 * null.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class NfsPrimaryStorageImageStoreBackend$6$7$AjcClosure1 extends AroundClosure
{
    public NfsPrimaryStorageImageStoreBackend$6$7$AjcClosure1(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        NfsPrimaryStorageImageStoreBackend$6$7.handle_aroundBody0((NfsPrimaryStorageImageStoreBackend$6$7)array[0], (Map)state[1]);
        return null;
    }
}

/*
 * AspectJ around-closure that runs the error handler's body for AsyncBackupAspect. It takes the
 * handler from array[0], the ErrorCode from state[1] and the data Map from state[2], calls
 * handle_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NfsPrimaryStorageImageStoreBackend$6$8$AjcClosure1 extends AroundClosure
{
    public NfsPrimaryStorageImageStoreBackend$6$8$AjcClosure1(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        NfsPrimaryStorageImageStoreBackend$6$8.handle_aroundBody0((NfsPrimaryStorageImageStoreBackend$6$8)array[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}

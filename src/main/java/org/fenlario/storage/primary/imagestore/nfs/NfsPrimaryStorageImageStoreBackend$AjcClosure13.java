/*
 * AspectJ around-closure for the SelectBackupStorageMsg handler. It pulls the backend, the message
 * and the JoinPoint from state[0] to state[2], invokes handle_aroundBody12 with them, and returns
 * null.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;

public class NfsPrimaryStorageImageStoreBackend$AjcClosure13 extends AroundClosure
{
    public NfsPrimaryStorageImageStoreBackend$AjcClosure13(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        NfsPrimaryStorageImageStoreBackend.handle_aroundBody12((NfsPrimaryStorageImageStoreBackend)state[0], (SelectBackupStorageMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}

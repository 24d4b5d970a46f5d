/*
 * AspectJ around-closure for the body of access$7, the call the template-deletion step makes. It
 * passes the backend from state[0], the path String from state[1], the Completion from state[2]
 * and the JoinPoint from state[3] to access$7_aroundBody18.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class NfsPrimaryStorageImageStoreBackend$AjcClosure19 extends AroundClosure
{
    public NfsPrimaryStorageImageStoreBackend$AjcClosure19(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        NfsPrimaryStorageImageStoreBackend.access$7_aroundBody18((NfsPrimaryStorageImageStoreBackend)state[0], (String)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

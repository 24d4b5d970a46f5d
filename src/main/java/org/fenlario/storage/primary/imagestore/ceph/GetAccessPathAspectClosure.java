/*
 * Lets an AspectJ around advice proceed into the backend's get-access-path handler body, using the
 * backend, message and join point captured in state.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.block.GetAccessPathMsg;

public class GetAccessPathAspectClosure extends AroundClosure
{
    public GetAccessPathAspectClosure(Object[] args) { super(args); }
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // The arguments to run are unused; the state order must be backend, message, join point.
        CephPrimaryStorageImageStoreBackend.handleGetAccessPathBody((CephPrimaryStorageImageStoreBackend) state[0], (GetAccessPathMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

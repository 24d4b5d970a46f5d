/*
 * Closure for CreateImageDoneHandler's around advice: run casts its first argument to the handler
 * and state index 1 to the flow data map, then calls handleBody.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateImageDoneHandlerClosure1 extends AroundClosure {
    public CreateImageDoneHandlerClosure1(Object[] iargs) {
        super(iargs);
    }

    public Object run(Object[] iargs) {
        Object[] state = this.state;
        CreateImageDoneHandler.handleBody((CreateImageDoneHandler)iargs[0], (Map)state[1]);
        return null;
    }
}

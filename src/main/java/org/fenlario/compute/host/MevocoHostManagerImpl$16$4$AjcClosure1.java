/*
 * Closure given to the async backup around advice for MevocoHostManagerImpl$16$4.handle; run takes
 * the handler from args[0] and the error code and flow data from slots 1 and 2 of the stored state
 * array, calls handle_aroundBody0 and returns null.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostManagerImpl$16$4$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$16$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MevocoHostManagerImpl$16$4.handle_aroundBody0((MevocoHostManagerImpl$16$4) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

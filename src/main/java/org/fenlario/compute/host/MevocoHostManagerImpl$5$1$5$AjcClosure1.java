/*
 * Closure handed to the async backup around advice in MevocoHostManagerImpl$5$1$5.handle;
 * proceeding calls handle_aroundBody0 with the handler from args[0], the error code from state[1]
 * and the flow data from state[2].
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostManagerImpl$5$1$5$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$5$1$5$AjcClosure1 (Object[] _args) {
        super(_args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoHostManagerImpl$5$1$5.handle_aroundBody0((MevocoHostManagerImpl$5$1$5)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}

/*
 * Holds the error handler, the error code and the flow data in a state array, and runs the
 * handler's body with them when the advice proceeds.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Runs the error handler body inside the AsyncBackup around advice.
 */
public class MevocoHostManagerImpl$15$4$AjcClosure1 extends AroundClosure {

    public MevocoHostManagerImpl$15$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoHostManagerImpl$15$4.handle_aroundBody0((MevocoHostManagerImpl$15$4)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}

/*
 * Around closure for the async-backup aspect; its run calls handle_aroundBody0 with the handler
 * from its arguments and with the error code and data map at state indexes 1 and 2.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ConnectionErrorHandlerAjcClosure1 extends AroundClosure {
    public ConnectionErrorHandlerAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        ConnectionErrorHandler.handle_aroundBody0((org.fenlario.vmware.ConnectionErrorHandler) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

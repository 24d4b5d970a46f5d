/*
 * An around closure; its run calls handle_aroundBody0 with the error handler from args[0] and the
 * stored error code and data map, and returns null.
 */
package org.fenlario.ipsec;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IPsecManagerImpl$2$5$AjcClosure1
extends AroundClosure {
    public IPsecManagerImpl$2$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IPsecManagerImpl$2$5.handle_aroundBody0((IPsecManagerImpl$2$5)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}

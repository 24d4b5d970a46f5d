/*
 * An around closure; its run calls handle_aroundBody0 with the done handler from args[0] and the
 * stored data map, and returns null.
 */
package org.fenlario.ipsec;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class IPsecManagerImpl$2$4$AjcClosure1
extends AroundClosure {
    public IPsecManagerImpl$2$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IPsecManagerImpl$2$4.handle_aroundBody0((IPsecManagerImpl$2$4)args[0], (Map)state[1]);
        return null;
    }
}

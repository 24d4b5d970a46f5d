/*
 * An around closure; its run calls done_aroundBody0 on the completion in args[0], which publishes
 * the creation event, and returns null.
 */
package org.fenlario.ipsec;

import org.aspectj.runtime.internal.AroundClosure;

public class IPsecManagerImpl$3$1$AjcClosure1
extends AroundClosure {
    public IPsecManagerImpl$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IPsecManagerImpl$3$1.done_aroundBody0((IPsecManagerImpl$3$1)args[0]);
        return null;
    }
}

/*
 * AspectJ around-closure: run passes the IPsecManagerImpl$2$2$1 instance at args[0] to
 * success_aroundBody0 and returns null.
 */
package org.fenlario.ipsec;

import org.aspectj.runtime.internal.AroundClosure;

public class IPsecManagerImpl$2$2$1$AjcClosure1
extends AroundClosure {
    public IPsecManagerImpl$2$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IPsecManagerImpl$2$2$1.success_aroundBody0((IPsecManagerImpl$2$2$1)args[0]);
        return null;
    }
}

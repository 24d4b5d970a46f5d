/*
 * The around closure that done gives to AsyncBackupAspect; its run calls done_aroundBody2, which
 * enters the single-call advice, and returns null.
 */
package org.fenlario.ipsec;

import org.aspectj.runtime.internal.AroundClosure;

public class IPsecManagerImpl$3$1$AjcClosure3
extends AroundClosure {
    public IPsecManagerImpl$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IPsecManagerImpl$3$1.done_aroundBody2((IPsecManagerImpl$3$1)args[0]);
        return null;
    }
}

/*
 * AspectJ around-closure. Its run calls success_aroundBody2 with args[0] as the
 * IPsecManagerImpl$2$2$1 instance, then returns null as the result of a void method.
 */
package org.fenlario.ipsec;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the single-call-wrapped success when the backup aspect proceeds.
 */
public class IPsecManagerImpl$2$2$1$AjcClosure3
extends AroundClosure {
    public IPsecManagerImpl$2$2$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IPsecManagerImpl$2$2$1.success_aroundBody2((IPsecManagerImpl$2$2$1)args[0]);
        return null;
    }
}

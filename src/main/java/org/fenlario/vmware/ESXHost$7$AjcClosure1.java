/*
 * Around-advice closure whose run casts the first element of the array it is given to ESXHost$7,
 * passes it to ESXHost$7.success_aroundBody0 and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$7$AjcClosure1 extends AroundClosure {
    public ESXHost$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ESXHost$7.success_aroundBody0((ESXHost$7) args[0]);
        return null;
    }
}

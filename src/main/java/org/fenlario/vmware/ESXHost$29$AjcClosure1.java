/*
 * AspectJ around-closure that, when the advice proceeds, calls ESXHost$29.handle_aroundBody0 with
 * the object from args[0] and the data map saved at state[1].
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$29$AjcClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        ESXHost$29.handle_aroundBody0((ESXHost$29) args[0], (Map) state[1]);
        return null;
    }

    public ESXHost$29$AjcClosure1(Object[] args) {
        super(args);
    }
}

/*
 * AspectJ around-closure that, when the advice proceeds, calls ESXHost$26.handle_aroundBody0 with
 * the handler from args[0], the error code at state[1] and the data map at state[2].
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$26$AjcClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        ESXHost$26.handle_aroundBody0((ESXHost$26) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }

    public ESXHost$26$AjcClosure1(Object[] args) {
        super(args);
    }
}

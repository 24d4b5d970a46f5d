/*
 * Closure whose run calls ESXHost$12.success_aroundBody2 with the completion from args[0] and the
 * VncSettings from the stored state[1].
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$12$AjcClosure3 extends AroundClosure {
    public ESXHost$12$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ESXHost$12.success_aroundBody2((ESXHost$12) args[0], (VMwareHelper.VncSettings) state[1]);
        return null;
    }
}

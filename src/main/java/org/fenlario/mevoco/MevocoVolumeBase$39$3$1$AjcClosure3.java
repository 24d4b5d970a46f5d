/*
 * Closure for success that the async-backup aspect runs; it calls success_aroundBody2, which then
 * applies the single-call aspect.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$39$3$1$AjcClosure3 extends AroundClosure {
    public MevocoVolumeBase$39$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$39$3$1.success_aroundBody2((MevocoVolumeBase$39$3$1) args[0]);
        return null;
    }
}

/*
 * Innermost closure for success: the single-call aspect runs it to reach success_aroundBody0,
 * which signals done on the while-completion.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$39$3$1$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$39$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$39$3$1.success_aroundBody0((MevocoVolumeBase$39$3$1) args[0]);
        return null;
    }
}

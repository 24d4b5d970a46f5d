/*
 * An AroundClosure that, once the surrounding advice proceeds, runs success_aroundBody0 on the
 * completion in args[0], finishing that While iteration.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$23$1$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$23$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$23$1.success_aroundBody0((MevocoVolumeBase$23$1)args[0]);
        return null;
    }
}

/*
 * Around closure that runs the innermost success body, which advances the trigger, when
 * CompletionSingleCallAspect proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$22$1$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$22$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$22$1.success_aroundBody0((MevocoVolumeBase$22$1)args[0]);
        return null;
    }
}

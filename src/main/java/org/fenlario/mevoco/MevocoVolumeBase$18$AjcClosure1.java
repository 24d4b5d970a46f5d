/*
 * Around-closure whose run calls MevocoVolumeBase$18.successBody with the target cast from
 * inst[0]; its captured state is not read.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$18$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$18$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] inst) {
        Object[] state = this.state;
        MevocoVolumeBase$18.successBody((MevocoVolumeBase$18) inst[0]);
        return null;
    }
}

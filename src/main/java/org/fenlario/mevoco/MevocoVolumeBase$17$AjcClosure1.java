/*
 * Around-closure whose run calls MevocoVolumeBase$17.successBody with the target cast from
 * inst[0]; its captured state is not read.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$17$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$17$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] inst) {
        Object[] state = this.state;
        MevocoVolumeBase$17.successBody((MevocoVolumeBase$17) inst[0]);
        return null;
    }
}

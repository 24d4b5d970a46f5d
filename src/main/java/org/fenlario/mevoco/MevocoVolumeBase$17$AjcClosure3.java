/*
 * Around-closure whose run calls MevocoVolumeBase$17.successGuarded with the target from inst[0];
 * success passes it to the async-backup aspect.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$17$AjcClosure3 extends AroundClosure {
    public MevocoVolumeBase$17$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] inst) {
        Object[] state = this.state;
        MevocoVolumeBase$17.successGuarded((MevocoVolumeBase$17) inst[0]);
        return null;
    }
}

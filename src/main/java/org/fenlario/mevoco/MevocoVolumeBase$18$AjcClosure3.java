/*
 * Around-closure whose run calls MevocoVolumeBase$18.successGuarded with the target from inst[0];
 * success passes it to the async-backup aspect.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$18$AjcClosure3 extends AroundClosure {
    public MevocoVolumeBase$18$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] inst) {
        Object[] state = this.state;
        MevocoVolumeBase$18.successGuarded((MevocoVolumeBase$18) inst[0]);
        return null;
    }
}

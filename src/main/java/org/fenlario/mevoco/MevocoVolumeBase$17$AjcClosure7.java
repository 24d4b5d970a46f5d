/*
 * Around-closure whose run calls MevocoVolumeBase$17.failGuarded with the target from inst[0] and
 * the ErrorCode from state[1]; fail hands it to the async-backup aspect.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$17$AjcClosure7 extends AroundClosure {
    public MevocoVolumeBase$17$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] inst) {
        Object[] state = this.state;
        MevocoVolumeBase$17.failGuarded((MevocoVolumeBase$17) inst[0], (ErrorCode) state[1]);
        return null;
    }
}

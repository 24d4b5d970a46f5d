/*
 * Around-closure whose run calls MevocoVolumeBase$17.failBody with the target from inst[0] and the
 * ErrorCode captured in state[1], the innermost step of fail.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$17$AjcClosure5 extends AroundClosure {
    public MevocoVolumeBase$17$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] inst) {
        Object[] state = this.state;
        MevocoVolumeBase$17.failBody((MevocoVolumeBase$17) inst[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Innermost closure for fail: the single-call aspect runs it to reach fail_aroundBody4 with the
 * error code from its stored state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$39$3$1$AjcClosure5 extends AroundClosure {
    public MevocoVolumeBase$39$3$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$39$3$1.fail_aroundBody4((MevocoVolumeBase$39$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

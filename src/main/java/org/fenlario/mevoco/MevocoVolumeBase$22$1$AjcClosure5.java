/*
 * Around closure that runs the innermost failure body, passing it the error code from state slot
 * 1.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$22$1$AjcClosure5 extends AroundClosure {
    public MevocoVolumeBase$22$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$22$1.fail_aroundBody4((MevocoVolumeBase$22$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}

/*
 * An AroundClosure that runs fail_aroundBody4 with the completion from args[0] and the ErrorCode
 * from captured state[1], recording the error and finishing the iteration.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$23$1$AjcClosure5 extends AroundClosure {
    public MevocoVolumeBase$23$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$23$1.fail_aroundBody4((MevocoVolumeBase$23$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}

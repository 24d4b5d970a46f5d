/*
 * Closure that lets the CompletionSingleCallAspect advice proceed into fail_aroundBody4, the body
 * that puts the error on the event.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$40$1$AjcClosure5 extends AroundClosure {
    public MevocoVolumeBase$40$1$AjcClosure5(Object[] args) {
        super(args);
    }

    /**
     * state[1] holds the ErrorCode packed by fail_aroundBody6.
     */
    public Object run(Object[] args) {
        MevocoVolumeBase$40$1.fail_aroundBody4((MevocoVolumeBase$40$1) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}

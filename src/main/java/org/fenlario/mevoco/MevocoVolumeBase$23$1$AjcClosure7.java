/*
 * An AroundClosure that, once AsyncBackupAspect proceeds, runs fail_aroundBody6 with the
 * completion from args[0] and the ErrorCode from state[1].
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$23$1$AjcClosure7 extends AroundClosure {
    public MevocoVolumeBase$23$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$23$1.fail_aroundBody6((MevocoVolumeBase$23$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}

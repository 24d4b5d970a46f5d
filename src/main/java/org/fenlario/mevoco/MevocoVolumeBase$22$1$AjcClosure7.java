/*
 * Around closure that runs the middle failure layer, with the error code from state slot 1, when
 * AsyncBackupAspect proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$22$1$AjcClosure7 extends AroundClosure {
    public MevocoVolumeBase$22$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$22$1.fail_aroundBody6((MevocoVolumeBase$22$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}

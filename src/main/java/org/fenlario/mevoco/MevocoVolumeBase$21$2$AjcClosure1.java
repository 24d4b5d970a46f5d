/*
 * Around closure that resumes the done handling of MevocoVolumeBase$21$2 when AsyncBackupAspect
 * proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVolumeBase$21$2$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$21$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from args[0] and the error list from stored state slot 1.
        MevocoVolumeBase$21$2.done_aroundBody0((MevocoVolumeBase$21$2)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}

/*
 * Around-closure that the async-backup advice inside fail runs to continue into failSingleCall.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeInstallPathCompletion$AjcClosure7 extends AroundClosure {
    public VolumeInstallPathCompletion$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The target completion comes from the run argument and the error code from captured slot
        // 1.
        VolumeInstallPathCompletion.failSingleCall((VolumeInstallPathCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}

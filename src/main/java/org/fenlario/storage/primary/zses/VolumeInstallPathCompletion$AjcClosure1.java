/*
 * Around-closure that the single-call advice runs to reach notifyVolumeReady for a
 * VolumeInstallPathCompletion.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeInstallPathCompletion$AjcClosure1 extends AroundClosure {
    public VolumeInstallPathCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The completion comes from the run argument and the install path from captured slot 1.
        VolumeInstallPathCompletion.notifyVolumeReady((VolumeInstallPathCompletion)args[0], (String)state[1]);
        return null;
    }
}

/*
 * Around-closure that the single-call advice runs to reach notifyInstallPath for a
 * CreateVolumeFromCacheCompletion.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateVolumeFromCacheCompletion$AjcClosure1 extends AroundClosure {
    public CreateVolumeFromCacheCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The completion comes from the run argument and the install path from slot 1 of the
        // captured array.
        CreateVolumeFromCacheCompletion.notifyInstallPath((CreateVolumeFromCacheCompletion)args[0], (String)state[1]);
        return null;
    }
}

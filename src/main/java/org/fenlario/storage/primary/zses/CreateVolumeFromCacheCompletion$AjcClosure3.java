/*
 * Around-closure that the async-backup advice inside success runs to continue into
 * successSingleCall.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateVolumeFromCacheCompletion$AjcClosure3 extends AroundClosure {
    public CreateVolumeFromCacheCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // Slot 1 of the captured array holds the value that was passed to success.
        CreateVolumeFromCacheCompletion.successSingleCall((CreateVolumeFromCacheCompletion)args[0], (String)state[1]);
        return null;
    }
}

/*
 * Lets AsyncBackupAspect's around advice call SnapshotCapacityDoneCompletion.handleDone, with the
 * completion from the first run argument and the error list from the captured state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SnapshotCapacityDoneClosure extends AroundClosure {
    public SnapshotCapacityDoneClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = super.state;
        SnapshotCapacityDoneCompletion.handleDone((SnapshotCapacityDoneCompletion)arguments[0], (ErrorCodeList)state[1]);
        return null;
    }
}

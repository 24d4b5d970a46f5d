/*
 * Closure that hands one step's outcome to AllocateSpaceDoneCompletion.doneBody.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class AllocateSpaceDoneClosure extends AroundClosure {
    public AllocateSpaceDoneClosure(Object[] args) {
        super(args);
    }

    /**
     * Forwards the completion object and the collected error list to doneBody.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            // The completion comes from the run argument args[0], while the error list comes from
            // the captured state at index 1. These positions must match how the closure's array is
            // built.
            AllocateSpaceDoneCompletion.doneBody(
                            ((AllocateSpaceDoneCompletion) args[0]),
                            ((ErrorCodeList) state[1]));
            return null;
        }
    }
}

/*
 * Around-advice closure that continues a guarded BackupPathCompletion success by calling
 * successBody with the stored path.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class BackupPathCompletionSuccessBodyClosure extends AroundClosure {
    public BackupPathCompletionSuccessBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The completion is read from the run argument, and the path from slot 1 of the
        // construction array.
        BackupPathCompletion.successBody((BackupPathCompletion) args[0], (String) ((Object[]) super.state)[1]);
        return null;
    }
}

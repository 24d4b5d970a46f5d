/*
 * Around-advice closure that continues a guarded BackupPathCompletion failure by calling failBody
 * with the stored error code.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BackupPathCompletionFailBodyClosure extends AroundClosure {
    public BackupPathCompletionFailBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The completion is read from the run argument, and the error code from slot 1 of the
        // construction array.
        BackupPathCompletion.failBody((BackupPathCompletion) args[0], (ErrorCode) ((Object[]) super.state)[1]);
        return null;
    }
}

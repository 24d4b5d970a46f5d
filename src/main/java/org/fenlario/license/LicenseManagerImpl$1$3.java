/*
 * Final callback of a WhileCompletion loop that reloads the license elsewhere: if the collected
 * ErrorCodeList has any causes it logs them as one readable warning built by Platform.multiErr,
 * and then it moves the surrounding flow on.
 */
package org.fenlario.license;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class LicenseManagerImpl$1$3 extends WhileDoneCompletion
{
    final LicenseManagerImpl$1 this$1;
    private final FlowTrigger val$trigger;
    
    LicenseManagerImpl$1$3(final LicenseManagerImpl$1 outer, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        this.this$1 = outer;
        this.val$trigger = trigger;
        super(backup, backups);
    }
    
    public void done(final ErrorCodeList errorCodeList) {
        if (!errorCodeList.getCauses().isEmpty()) {
            LicenseManagerImpl._access$1_2().warn(String.format("Failed to reload license for other MNs but still continue: %s", Platform.multiErr(errorCodeList).getReadableDetails()));
        }
        // next() is called on both paths, so failures reach only the log and never fail this flow.
        this.val$trigger.next();
    }
}

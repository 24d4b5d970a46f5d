/*
 * Final completion of a While loop over third-party license updates; it logs any collected causes
 * as a warning and then advances the flow.
 */
package org.fenlario.license;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class LicenseManagerImpl$15$2 extends WhileDoneCompletion {
    final LicenseManagerImpl$15 owner;
    private final FlowTrigger trigger;

    LicenseManagerImpl$15$2( final LicenseManagerImpl$15 owner, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups, FlowTrigger trigger) {
        super(__asyncBackup, __asyncBackups);
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // Errors only become a log line here; fail is never called on the trigger.
        if (!errorCodeList.getCauses().isEmpty()) {
            LicenseManagerImpl._access$1_2().warn(String.format("update third-party license error: \n%s",
                    Platform.multiErr(errorCodeList).getReadableDetails()));
        }
        // Runs whether or not causes were collected, so this step never stops the flow.
        trigger.next();
    }
}

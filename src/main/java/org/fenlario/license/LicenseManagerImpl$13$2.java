/*
 * Completion that receives the combined result of the per-session loop in the third-party license
 * update step. The constructor registers the instance with the thread-context aspect. done does
 * not do the work directly: it packs itself and the error list into a closure and hands it to the
 * async backup aspect. done_aroundBody0 holds the real work, which logs any collected causes and
 * then moves the flow on.
 */
package org.fenlario.license;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class LicenseManagerImpl$13$2 extends WhileDoneCompletion {
    final LicenseManagerImpl$13 owner;
    private final FlowTrigger trigger;

    LicenseManagerImpl$13$2( final LicenseManagerImpl$13 owner, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups , final FlowTrigger trigger) {
        super(__asyncBackup, __asyncBackups);
        this.owner = owner;
        this.trigger = trigger;
        // Registration comes last in the constructor, so the aspect sees an object whose owner and
        // trigger are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        // the body runs inside the async backup aspect
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new LicenseManagerImpl$13$2$AjcClosure1(args));
    }

    static final void done_aroundBody0(LicenseManagerImpl$13$2 self, ErrorCodeList errorCodeList) {
        // Per-session failures are only logged as a warning and never passed to the trigger, so
        // the flow continues even if every session update failed.
        if (!errorCodeList.getCauses().isEmpty()) {
            LicenseManagerImpl._access$1_2().warn(String.format("update third-party license error: \n%s",
                    Platform.multiErr(errorCodeList).getReadableDetails()));
        }
        self.trigger.next();
    }
}

/*
 * Completion for the While loop over management nodes. When the loop finishes, done passes the
 * collected errors through AsyncBackupAspect around advice to doneBody. doneBody logs any errors
 * as a warning and then advances the workflow trigger.
 */
package org.fenlario.license;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class ReloadLicenseWhileDone extends WhileDoneCompletion {
    ReloadLicenseWhileDone(ReloadLicenseForAllMNsFlow self, AsyncBackup backup, AsyncBackup[] bkps,
            FlowTrigger trigger) {
        super(backup, bkps);
        this.flow = self;
        this.trigger = trigger;
        // Runs the HasThreadContextAspect after advice on the new completion once its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final ReloadLicenseForAllMNsFlow flow;
    private final FlowTrigger trigger;
    @Override
    public  void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new ReloadLicenseWhileDoneClosure(new Object[]{
            this, errorCodeList
        }));
    }

    static final  void doneBody(ReloadLicenseWhileDone whileDone, ErrorCodeList errorCodeList) {
        // Errors only produce a warning that combines all causes into one readable message. next
        // is then called whether or not any node failed, so a failed reload on one node does not
        // stop the flow.
        if (!errorCodeList.getCauses().isEmpty()) {
            LicenseManagerImpl.getLogger().warn(String.format("Failed to reload license for other MNs but still continue: %s", Platform.multiErr(errorCodeList).getReadableDetails()));
        }
        whileDone.trigger.next();
    }

}

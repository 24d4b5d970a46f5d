/*
 * Flow done handler for the license update workflow. handle sets thread context and then runs
 * through AsyncBackupAspect around advice, whose closure calls handleBody. handleBody reports
 * success to the stored completion; the data map is passed along but never read.
 */
package org.fenlario.license;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class UpdateLicenseDoneHandler extends FlowDoneHandler {
    UpdateLicenseDoneHandler(LicenseManagerImpl impl, AsyncBackup backup, AsyncBackup[] bkps, Completion completion) {
        super(backup, bkps);
        this.manager = impl;
        this.completion = completion;
        // Runs the HasThreadContextAspect after advice on the new handler once its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final LicenseManagerImpl manager;
    private final Completion completion;
    public  void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new UpdateLicenseDoneClosure(new Object[]{
            this, data
        }));
    }

    static final  void handleBody(final UpdateLicenseDoneHandler handler, Map data) {
        // Reaching this handler only ever reports success; this class has no path that calls fail.
        handler.completion.success();
    }

}

/*
 * Flow error handler for the license update. When the flow fails, it deletes the context's working
 * directory and passes the flow's error code to the caller's completion. handle passes itself, the
 * error and the data map to the async backup aspect, and the aspect's closure runs
 * handle_aroundBody0.
 */
package org.fenlario.license;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.path.PathUtil;

class LicenseManagerImpl$16 extends FlowErrorHandler {
    final LicenseManagerImpl licenseManager;
    private final LicenseManagerImpl.UpdateLicenseContext context;

    /**
     * Caller's completion, which receives the flow's error only after cleanup.
     */
    private final Completion completion;

    LicenseManagerImpl$16( final LicenseManagerImpl owner, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups, final LicenseManagerImpl.UpdateLicenseContext context, Completion completion) {
        super(__asyncBackup, __asyncBackups);
        this.licenseManager = owner;
        this.context = context;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // restore the thread context, then run the body inside the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        Object[] args = new Object[3];
        args[0] = this;
        // The closure reads slot 1 as the error code and slot 2 as the data map, so this order
        // must stay.
        args[1] = errCode;
        args[2] = data;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new LicenseManagerImpl$16$AjcClosure1(args));
    }

    static final void handle_aroundBody0(LicenseManagerImpl$16 self, ErrorCode errCode, Map data) {
        // Cleanup runs before fail, so the directory is gone whatever error is reported.
        PathUtil.forceRemoveDirectory(self.context.directoryPath);

        // The flow's error code reaches the caller unchanged.
        self.completion.fail(errCode);
    }
}

/*
 * Flow-done handler for the license update. When the flow finishes, it deletes the context's
 * working directory and reports success to the caller's completion. handle passes itself and the
 * data map to the async backup aspect, and the aspect's closure then calls handle_aroundBody0.
 */
package org.fenlario.license;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.utils.path.PathUtil;

class LicenseManagerImpl$15 extends FlowDoneHandler {
    final LicenseManagerImpl licenseManager;
    private final LicenseManagerImpl.UpdateLicenseContext context;

    /**
     * Caller's completion, told of success only after the directory removal.
     */
    private final Completion completion;

    LicenseManagerImpl$15( final LicenseManagerImpl owner, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups, final LicenseManagerImpl.UpdateLicenseContext context, Completion completion) {
        super(__asyncBackup, __asyncBackups);
        this.licenseManager = owner;
        this.context = context;
        this.completion = completion;
        // Registration comes after the fields are set, so the aspect sees a fully built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        // restore the thread context, then run the body inside the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new LicenseManagerImpl$15$AjcClosure1(args));
    }

    static final void handle_aroundBody0(LicenseManagerImpl$15 self, Map data) {
        // The directory is removed before success is reported, so the caller is never told of
        // success while it is still on disk.
        PathUtil.forceRemoveDirectory(self.context.directoryPath);
        self.completion.success();
    }
}

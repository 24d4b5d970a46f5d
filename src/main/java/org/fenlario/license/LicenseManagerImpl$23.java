/*
 * Answers a reload-license request whose flow failed: it copies the flow's error code onto the
 * reply and sends the reply for msg over the bus. handle runs the thread-context before advice
 * first. It then passes a closure holding {this, errCode, data} to the async-backup around advice,
 * which reaches handle_aroundBody0 when it proceeds.
 */
package org.fenlario.license;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class LicenseManagerImpl$23 extends FlowErrorHandler {
    final LicenseManagerImpl licenseManager;
    private final APIReloadLicenseReply reply;
    private final APIReloadLicenseMsg msg;

    LicenseManagerImpl$23(LicenseManagerImpl licenseManager, AsyncBackup backup,AsyncBackup[] backups, APIReloadLicenseReply reply, APIReloadLicenseMsg msg) {
        super(backup,backups);
        this.licenseManager = licenseManager;
        this.reply = reply;
        this.msg = msg;
        // Thread-context after advice runs once the fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the body runs inside the async-backup advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new LicenseManagerImpl$23$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * data is ignored and no inventory is set here, so the reply carries only the error, unlike
     * the done handler in LicenseManagerImpl$22.
     */
    static final void handle_aroundBody0(LicenseManagerImpl$23 self, ErrorCode errCode, Map data) {
        self.reply.setError(errCode);
        self.licenseManager.bus.reply(self.msg, self.reply);
    }
}

/*
 * Final step of the UKey status loop: it publishes an APIGetLicenseUKeyStatusEvent for the
 * request's id carrying every inventory collected in res. done has no thread-context before advice
 * and only wraps the body in the async-backup around advice.
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class LicenseManagerImpl$27 extends WhileDoneCompletion {
    final LicenseManagerImpl licenseManager;
    private final APIGetLicenseUKeyStatusMsg msg;
    private final List res;

    LicenseManagerImpl$27(LicenseManagerImpl licenseManager, AsyncBackup backup, AsyncBackup[] backups, APIGetLicenseUKeyStatusMsg msg, List res) {
        super(backup,backups);
        this.licenseManager = licenseManager;
        this.msg = msg;
        this.res = res;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList ignored) {
        // the body runs inside the async-backup advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new LicenseManagerImpl$27$AjcClosure1(new Object[]{this, ignored}));
    }

    static final void done_aroundBody0(LicenseManagerImpl$27 self, ErrorCodeList ignored) {
        // The event is keyed by msg.getId() so it answers that API request.
        APIGetLicenseUKeyStatusEvent evt = new APIGetLicenseUKeyStatusEvent(self.msg.getId());
        // Ignoring the error list means the event holds whatever res contains, which is empty if
        // every reply failed.
        evt.setInventories(self.res);
        self.licenseManager.bus.publish(evt);
    }
}

/*
 * Final step of the get-license-info loop: once every iteration has reported done, it sends the
 * reply for msg over the bus with the additions gathered so far. done has no thread-context before
 * advice; it only wraps the body in the async-backup around advice.
 */
package org.fenlario.license;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class LicenseManagerImpl$25 extends WhileDoneCompletion {
    final LicenseManagerImpl licenseManager;
    private final APIGetLicenseInfoMsg msg;
    private final APIGetLicenseInfoReply reply;

    LicenseManagerImpl$25(LicenseManagerImpl licenseManager, AsyncBackup backup, AsyncBackup[] backups, APIGetLicenseInfoMsg msg, APIGetLicenseInfoReply reply) {
        super(backup,backups);
        this.licenseManager = licenseManager;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // the body runs inside the async-backup advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new LicenseManagerImpl$25$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(LicenseManagerImpl$25 self, ErrorCodeList errorCodeList) {
        // errorCodeList is not examined, so the reply is sent as built even when some iterations
        // reported errors.
        self.licenseManager.bus.reply(self.msg, self.reply);
    }
}

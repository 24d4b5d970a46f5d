/*
 * Handles the bus reply for one local UKey status request inside a while loop. A successful
 * reply's inventories are appended to the shared res list, and a failed reply is dropped. Both
 * paths call whileComp.done() so the loop advances. run applies the thread-context before advice,
 * then hands a closure to the async-backup around advice that runs run_aroundBody0.
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class LicenseManagerImpl$26 extends CloudBusCallBack {
    final LicenseManagerImpl licenseManager;
    private final WhileCompletion whileComp;
    /**
     * Shared by every step of the loop and later read by the loop's done handler, which publishes
     * it.
     */
    private final List res;

    LicenseManagerImpl$26(LicenseManagerImpl licenseManager, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileComp, List res) {
        super(backup,backups);
        this.licenseManager = licenseManager;
        this.whileComp = whileComp;
        this.res = res;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async-backup advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new LicenseManagerImpl$26$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(LicenseManagerImpl$26 self, MessageReply reply) {
        // A failed reply's error is dropped, but done() is still called so this step is counted.
        if (!reply.isSuccess()) {
            self.whileComp.done();
            return;
        }

        // On success, the reply is cast to GetLocalLicenseUKeyStatusReply; e.g. 2 inventories
        // added to 3 already in res make 5.
        GetLocalLicenseUKeyStatusReply r = reply.castReply();
        self.res.addAll(r.getInventories());
        self.whileComp.done();
    }
}

/*
 * Bus callback that completes a delete-license API call. If the reply failed, its error is set on
 * the prepared APIDeleteLicenseEvent, and the event is then published. run passes the callback and
 * reply to the async backup aspect, whose closure calls run_aroundBody0.
 */
package org.fenlario.license;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

// handle remove license
class LicenseManagerImpl$17 extends CloudBusCallBack {
    final LicenseManagerImpl licenseManager;
    /**
     * Event supplied by the caller; it is published exactly once per reply, on success or failure.
     */
    private final APIDeleteLicenseEvent evt;
    
    LicenseManagerImpl$17(final LicenseManagerImpl owner, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups , final APIDeleteLicenseEvent evt) {
        super(__asyncBackup, __asyncBackups);
        this.licenseManager = owner;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void run(MessageReply r) {
        // restore the thread context, then run the body inside the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = r;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new LicenseManagerImpl$17$AjcClosure1(args));
    }

    static final void run_aroundBody0(LicenseManagerImpl$17 self, MessageReply r) {
        // On failure the error is attached but the event is still published, so the API caller
        // gets an answer on both paths.
        if (!r.isSuccess()) {
            self.evt.setError(r.getError());
        }

        self.licenseManager.bus.publish(self.evt);
    }
}

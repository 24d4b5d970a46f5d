/*
 * Answers a reload-license request once its flow finishes: it fills the reply with license info
 * generated at that moment and sends the reply for msg over the bus. handle first runs the
 * thread-context before advice. It then gives the async-backup around advice a closure holding
 * {this, data}, and handle_aroundBody0 runs when that advice proceeds.
 */
package org.fenlario.license;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class LicenseManagerImpl$22 extends FlowDoneHandler {
    final LicenseManagerImpl licenseManager;
    private final APIReloadLicenseReply reply;
    private final APIReloadLicenseMsg msg;

    LicenseManagerImpl$22(LicenseManagerImpl licenseManager, AsyncBackup backup,AsyncBackup[] backups, APIReloadLicenseReply reply, APIReloadLicenseMsg msg) {
        super(backup,backups);
        this.licenseManager = licenseManager;
        this.reply = reply;
        this.msg = msg;
        // Runs the thread-context after advice as the last constructor step, once reply and msg
        // are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs inside the async-backup advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new LicenseManagerImpl$22$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * data is never read; the reply's inventory comes only from generateLicenseInfo.
     */
    static final void handle_aroundBody0(LicenseManagerImpl$22 self, Map data) {
        self.reply.setInventory(self.licenseManager.generateLicenseInfo());
        self.licenseManager.bus.reply(self.msg, self.reply);
    }
}

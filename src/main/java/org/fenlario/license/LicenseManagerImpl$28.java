/*
 * Handles the bus reply for one local UKey status request in a loop, without any aspect advice. On
 * success, it appends the reply's inventories to res. On failure, it drops the reply. Either way
 * it calls whileComp.done().
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class LicenseManagerImpl$28 extends CloudBusCallBack {
    final LicenseManagerImpl licenseManager;
    private final WhileCompletion whileComp;
    private final List res;

    LicenseManagerImpl$28(LicenseManagerImpl licenseManager, AsyncBackup backup,AsyncBackup[] backups, WhileCompletion whileComp, List res) {
        super(backup,backups);
        this.licenseManager = licenseManager;
        this.whileComp = whileComp;
        this.res = res;
    }

    @Override
    public void run(MessageReply reply) {
        // A failure leaves res unchanged but still calls done(), so the loop counts this step.
        if (!reply.isSuccess()) {
            whileComp.done();
            return;
        }

        GetLocalLicenseUKeyStatusReply r = reply.castReply();
        res.addAll(r.getInventories());
        whileComp.done();
    }
}

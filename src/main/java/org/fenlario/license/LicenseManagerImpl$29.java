/*
 * Loop-finish handler that publishes an APIGetLicenseUKeyStatusEvent for msg's id, carrying the
 * inventories gathered in res, with no aspect advice around it.
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class LicenseManagerImpl$29 extends WhileDoneCompletion {
    final LicenseManagerImpl licenseManager;
    private final APIGetLicenseUKeyStatusMsg msg;
    private final List res;

    LicenseManagerImpl$29(LicenseManagerImpl licenseManager, AsyncBackup backup,AsyncBackup[] backups, APIGetLicenseUKeyStatusMsg msg, List res) {
        super(backup,backups);
        this.licenseManager = licenseManager;
        this.msg = msg;
        this.res = res;
    }

    @Override
    public void done(ErrorCodeList ignored) {
        APIGetLicenseUKeyStatusEvent evt = new APIGetLicenseUKeyStatusEvent(msg.getId());
        evt.setInventories(res);
        licenseManager.bus.publish(evt);
    }
}

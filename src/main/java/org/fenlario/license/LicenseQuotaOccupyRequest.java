/*
 * Input handed to a handler's quota function: the message being checked and the module's currently
 * occupied add-on resources, as reported by LicenseManager.
 */
package org.fenlario.license;

import org.fenlario.header.message.Message;

public class LicenseQuotaOccupyRequest {
    private Message msg;
    private AddonLicenseUsedResource occupiedResources;

    public Message getMsg() {
        return msg;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }

    public AddonLicenseUsedResource getOccupiedResources() {
        return occupiedResources;
    }

    public void setOccupiedResources(AddonLicenseUsedResource occupiedResources) {
        this.occupiedResources = occupiedResources;
    }
}

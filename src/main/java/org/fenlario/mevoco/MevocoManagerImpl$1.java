package org.fenlario.mevoco;

import org.fenlario.license.compute.usage.LicenseCapability;

class MevocoManagerImpl$1 extends LicenseCapability {
    final MevocoManagerImpl this$0;

    MevocoManagerImpl$1(MevocoManagerImpl this$0, String capabilityName) {
        super(capabilityName);
        this.this$0 = this$0;
    }

    /**
     * Available only while the license is unexpired and the host-capacity check returns nothing.
     */
    @Override
    public boolean status() {
        if (this.licMgr.isLicenseExpired()) {
            return false;
        }
        return this.licMgr.checkHostCapacity() == null;
    }
}

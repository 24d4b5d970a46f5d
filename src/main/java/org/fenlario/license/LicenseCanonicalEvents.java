package org.fenlario.license;

import org.fenlario.header.message.NeedJsonSchema;

/**
 * Event paths and payloads the license service publishes.
 */
public class LicenseCanonicalEvents {
    /**
     * Fired when the license switches between Community and an enterprise (trial or paid) license.
     */
    public static final String LICENSE_TYPE_CHANGE_PATH = "/license/type/change";

    @NeedJsonSchema
    public static class LicenseTypeChangeData {
        private boolean curEnterpriseLicense;

        public boolean isCurEnterpriseLicense() {
            return curEnterpriseLicense;
        }

        public void setCurEnterpriseLicense(boolean curEnterpriseLicense) {
            this.curEnterpriseLicense = curEnterpriseLicense;
        }
    }
}

/*
 * License error raised for failures in verifying signed third-party licenses.
 */
package org.fenlario.license;

public class ThirdPartyLicenseException extends LicenseException {
    public ThirdPartyLicenseException(String message) {
        super(message);
    }
}

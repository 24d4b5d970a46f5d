package org.fenlario.license;

/**
 * A license that cannot be read, parsed or verified.
 */
public class LicenseException extends Exception {
    public LicenseException(String message) {
        super(message);
    }

    public LicenseException(String message, Throwable cause) {
        super(message, cause);
    }
}

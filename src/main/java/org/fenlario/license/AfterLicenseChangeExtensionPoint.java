/*
 * Hook with a single callback run after the license changes.
 */
package org.fenlario.license;

public interface AfterLicenseChangeExtensionPoint {

    void afterChangeLicense();
}

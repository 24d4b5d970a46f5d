/*
 * Causes that can be recorded when license history rows are saved.
 */
package org.fenlario.license.compute.records;

public enum LicenseHistoryCause {
    UpdateLicense, ReloadLicense, ChangeToLicenseServer, BackToLocal
}

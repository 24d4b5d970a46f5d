/*
 * Where a license update came from; LicenseRecords.saveAll records no history for Legacy.
 */
package org.fenlario.license;

public enum LicenseUpdateSource {
    UploadFile,
    Ctl,
    UKey,
    Legacy
}

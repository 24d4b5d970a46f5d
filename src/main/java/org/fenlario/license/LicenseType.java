/*
 * License categories reported by LicenseManager; Trial is deprecated.
 */
package org.fenlario.license;

public enum LicenseType {

    @Deprecated Trial,
    Paid,

    TrialExt,
    Community,
    AddOn,
}

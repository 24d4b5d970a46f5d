/*
 * Places a license update can come from.
 */
package org.fenlario.license.compute.records;

public enum LicenseUpdateSource {
    UploadFile, Ctl, UKey, LicenseServer, Legacy
}

/*
 * Lists the three forms a license can take: a tarball, a single text or a USB key.
 */
package org.fenlario.license;

public enum LicenseFormat {

    Tarball,

    SingleText,

    UsbKey;
}

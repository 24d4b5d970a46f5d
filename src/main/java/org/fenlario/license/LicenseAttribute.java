/*
 * Enumeration of license attributes, with one constant, Free.
 */
package org.fenlario.license;

public enum LicenseAttribute {
    Free,
}

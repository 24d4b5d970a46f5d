/*
 * Which count an add-on trial quota limits: hosts or VMs.
 */
package org.fenlario.license;

public enum AddOnLicenseQuotaType {
    host,
    vm,
}

/*
 * Single-method provider supplying a license type string for telemetry.
 */
package org.fenlario.header.telemetry;

public interface TelemetryLicenseTypeProvider {
    String getLicenseType();
}

package org.fenlario.license;

/**
 * Kinds of additional (third-party) license a factory can report. AdditionSession.type names one
 * of these exactly.
 */
public enum AdditionalLicenseType {
    cube,
    zaku,
    edge,
    zstone,
}

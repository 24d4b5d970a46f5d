package org.fenlario.pciDevice;

/**
 * Whether the IOMMU of a host is active now, as its agent last reported.
 */
public enum HostIommuStatusType {
    Active,
    Inactive
}

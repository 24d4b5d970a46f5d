/*
 * Lists the two IOMMU states a host can be in: Enabled or Disabled.
 */
package org.fenlario.pciDevice;

public enum HostIommuStateType {
    Enabled,
    Disabled
}

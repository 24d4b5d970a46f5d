/*
 * Enumerates GPU vendors, each bound to a fixed display name that getVendorName returns; the SDK
 * annotation exposes the enum under the name GpuVendor.
 */
package org.fenlario.pciDevice.gpu;

import org.fenlario.header.rest.SDK;

@SDK(sdkClassName = "GpuVendor")
public enum GpuVendor {
    INTEL("Intel"),
    AMD("AMD"),
    NVIDIA("NVIDIA"),
    HAIGUANG("Haiguang"),
    HUAWEI("Huawei"),
    TIANSHU("TianShu"),
    OTHER("Other");

    /**
     * Set once by the constructor, so each constant's name cannot change at runtime.
     */
    private final String vendorName;

    GpuVendor(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorName() {
        return vendorName;
    }
}

/*
 * Reads a host's IOMMU state and status from system tags keyed by host UUID and turns the stored
 * token into an enum value. The two getters are independent and fall back to a default when no tag
 * is stored. The @Configurable annotation lets Spring inject fields into instances created with
 * new.
 */
package org.fenlario.pciDevice;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class HostIommuGetter {
    private static final CLogger logger = Utils.getLogger(HostIommuGetter.class);

    @Autowired
    private PluginRegistry pluginRgty;

    public HostIommuGetter() {
    }

    public HostIommuStateType getState(String huuid) {
        String s = PciDeviceSystemTags.HOST_IOMMU_STATE.getTokenByResourceUuid(huuid, "iommuState");
        // A missing tag means Disabled; a token that is not an exact constant name, such as
        // "enabled" in lower case, makes valueOf throw IllegalArgumentException.
        return s == null ? HostIommuStateType.Disabled : HostIommuStateType.valueOf(s);
    }

    public HostIommuStatusType getStatus(String huuid) {
        String s = PciDeviceSystemTags.HOST_IOMMU_STATUS.getTokenByResourceUuid(huuid, "iommuStatus");
        // Same lookup as getState, but a missing tag defaults to Inactive.
        return s == null ? HostIommuStatusType.Inactive : HostIommuStatusType.valueOf(s);
    }
}

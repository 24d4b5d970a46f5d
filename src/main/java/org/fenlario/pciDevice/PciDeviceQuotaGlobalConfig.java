/*
 * Declares two quota settings, PCI count and GPU count, both under the "quota" category and both
 * validated with a lower bound.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;
import org.fenlario.identity.QuotaGlobalConfig;

@GlobalConfigDefinition
public class PciDeviceQuotaGlobalConfig extends QuotaGlobalConfig {
    /**
     * A minimum of zero allows a quota of zero but not a negative value.
     */
    @GlobalConfigValidation(min = 0)
    public static GlobalConfig PCI_NUM = new GlobalConfig("quota", "pci.num");
    @GlobalConfigValidation(min = 0)
    public static GlobalConfig GPU_NUM = new GlobalConfig("quota", "gpu.num");
}

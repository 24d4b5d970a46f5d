// Stand-in for the host's global configs of appliance VMs.
package org.fenlario.appliancevm;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;

@GlobalConfigDefinition
public class ApplianceVmGlobalConfig {
    public static final String CATEGORY = "applianceVm";

    public static GlobalConfig DELETE_TIMEOUT = new GlobalConfig(CATEGORY, "deleteTimeout");
}

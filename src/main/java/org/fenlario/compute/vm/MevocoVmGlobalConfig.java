package org.fenlario.compute.vm;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;

/**
 * Settings of the guest clock sync; each VM may have its own value as a resource config.
 */
@GlobalConfigDefinition
public class MevocoVmGlobalConfig {
    public static final String CATEGORY = "vm";

    public static GlobalConfig VM_CLOCK_SYNC_INTERVAL_IN_SECONDS = new GlobalConfig(CATEGORY, "vm.clock.sync.interval.in.seconds");
    public static GlobalConfig VM_CLOCK_SYNC_AFTER_VM_RESUME = new GlobalConfig(CATEGORY, "vm.clock.sync.after.vm.resume");
}

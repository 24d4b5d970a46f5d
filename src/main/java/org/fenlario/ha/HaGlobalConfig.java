/*
 * Global configs of the "ha" category. These are the HA switch read by isHaEnabled, the NeverStop
 * scan period and the self-fencer sync interval, both read once in HaManagerImpl.start.
 */
package org.fenlario.ha;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;

@GlobalConfigDefinition
public class HaGlobalConfig {
    public static final String CATEGORY = "ha";

    /**
     * When false, isHaEnabled is false and the scan, host setup and list sync do nothing.
     */
    public static GlobalConfig ALL = new GlobalConfig(CATEGORY, "enable");
    /**
     * Passed to the NeverStop scan task when the service starts.
     */
    public static GlobalConfig NEVER_STOP_VM_FAILURE_RETRY_DELAY = new GlobalConfig(CATEGORY, "neverStopVm.retry.delay");
    /**
     * Passed to HaSyncSelfFencerTask, which only runs when a LicenseManager component is loaded.
     */
    public static GlobalConfig SELF_FENCER_SYNC_INTERVAL = new GlobalConfig(CATEGORY, "selfFencer.sync.interval");
}

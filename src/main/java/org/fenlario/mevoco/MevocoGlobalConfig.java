package org.fenlario.mevoco;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;

@GlobalConfigDefinition
public class MevocoGlobalConfig {
    public static final String CATEGORY = "mevoco";

    /**
     * Whether the images committed for a clone are deleted once the clones exist.
     */
    @GlobalConfigValidation(validValues = {"true", "false"})
    public static GlobalConfig DELETE_TEMP_IMAGES = new GlobalConfig(CATEGORY, "deleteTempImages");

    /**
     * When set, the management node holds back API calls and HA work.
     */
    @GlobalConfigValidation(validValues = {"true", "false"})
    public static GlobalConfig PAUSE_THE_WORLD = new GlobalConfig(CATEGORY, "pauseTheWorld");

    /**
     * Seconds between two scrapes of the licence information.
     */
    @GlobalConfigValidation(numberGreaterThan = 0)
    public static GlobalConfig LICENSE_SCRAPE_INTERVAL = new GlobalConfig(CATEGORY, "license.scrape.interval");

    /**
     * Ratio by which primary storage capacity is over-provisioned; a change makes every zone
     * recalculate its primary storage capacity.
     */
    @GlobalConfigValidation(numberGreaterThan = 0)
    public static GlobalConfig PRIMARY_STORAGE_OVER_PROVISIONING_RATIO = new GlobalConfig(CATEGORY, "overProvisioning.primaryStorage");
}

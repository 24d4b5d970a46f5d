/*
 * Declares the vCenter module's tunable settings, all under the "vcenter" category. Each is a
 * GlobalConfig whose accepted values are bounded by its @GlobalConfigValidation, either by a
 * minimum or by a fixed set of strings. VCenterEventReader reads VCENTER_EVENT_READ_INTERVAL as an
 * Integer count of seconds for its polling task.
 */
package org.fenlario.vmware;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;

@GlobalConfigDefinition
public class VCenterGlobalConfig {
    public static final String CATEGORY = "vcenter";

    @GlobalConfigValidation(min = 20L)
    public static GlobalConfig VCENTER_METRICS_READ_INTERVAL = new GlobalConfig(CATEGORY, "vcenter.metrics.read.interval");

    @GlobalConfigValidation(min = 1L)
    public static GlobalConfig VCENTER_METRICS_READ_MAXSAMPLE = new GlobalConfig(CATEGORY, "vcenter.metrics.read.maxSample");

    /**
     * The minimum of 30 means the event poller runs no more often than every 30 seconds.
     */
    @GlobalConfigValidation(min = 30L)
    public static GlobalConfig VCENTER_EVENT_READ_INTERVAL = new GlobalConfig(CATEGORY, "vcenter.event.read.interval");

    @GlobalConfigValidation(min = 30L)
    public static GlobalConfig ESX_HOST_CHECK_INTERVAL = new GlobalConfig(CATEGORY, "esx.host.check.interval");

    /**
     * Unlike the other numeric settings, the lower bound of -1 admits a negative value.
     */
    @GlobalConfigValidation(min = -1L)
    public static GlobalConfig VCENTER_SYNC_INTERVAL = new GlobalConfig(CATEGORY, "vcenter.sync.interval");

    @GlobalConfigValidation(min = 30L)
    public static GlobalConfig VCENTER_TASK_TIMEOUT = new GlobalConfig(CATEGORY, "vcenter.task.timeout");

    @GlobalConfigValidation(min = 15L)
    public static GlobalConfig VCENTER_CONNECTION_TIMEOUT = new GlobalConfig(CATEGORY, "vcenter.connection.timeout");

    @GlobalConfigValidation(min = 30L)
    public static GlobalConfig VCENTER_READ_TIMEOUT = new GlobalConfig(CATEGORY, "vcenter.read.timeout");

    @GlobalConfigValidation(min = 10L)
    public static GlobalConfig VCENTER_GET_INSTANCE_PARALLELISMDEGREE = new GlobalConfig(CATEGORY, "vcenter.getInstanceParallelismDegree");

    /**
     * Only the two strategy strings from VCenterConstant pass validation: strict or ignore.
     */
    @GlobalConfigValidation(validValues = {VCenterConstant.VCENTER_MAC_CONFLICT_STRATEGY_STRICT, VCenterConstant.VCENTER_MAC_CONFLICT_STRATEGY_IGNORE})
    public static GlobalConfig VCENTER_MAC_CONFLICT_STRATEGY = new GlobalConfig(CATEGORY, "vcenter.mac.conflict.strategy");

    /**
     * Boolean switch stored as text, where only "true" and "false" are valid.
     */
    @GlobalConfigValidation(validValues = {"true", "false"})
    public static GlobalConfig VCENTER_TASK_CHECK = new GlobalConfig(CATEGORY, "vcenter.task.check");

    /**
     * Same true/false validation as VCENTER_TASK_CHECK.
     */
    @GlobalConfigValidation(validValues = {"true", "false"})
    public static GlobalConfig ENABLE_RECONFIGURATION_WHEN_OPERATING_VM = new GlobalConfig(CATEGORY, "enable.reconfiguration.when.operating.vm");
}

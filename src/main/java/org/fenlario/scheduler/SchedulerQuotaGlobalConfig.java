/*
 * Registers the two scheduler quotas as global settings in the quota category, keyed by the shared
 * quota constants.
 */
package org.fenlario.scheduler;

import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;
import org.fenlario.identity.QuotaGlobalConfig;
import org.fenlario.mevoco.PremiumGlobalConfig;

@GlobalConfigDefinition
public class SchedulerQuotaGlobalConfig extends QuotaGlobalConfig {
    /**
     * Validation rejects negative values, so zero is the smallest quota allowed.
     */
    @GlobalConfigValidation(min = 0)
    public static PremiumGlobalConfig SCHEDULER_NUM = new PremiumGlobalConfig("quota", SchedulerQuotaConstant.SCHEDULER_NUM);

    @GlobalConfigValidation(min = 0)
    public static PremiumGlobalConfig SCHEDULER_TRIGGER_NUM = new PremiumGlobalConfig("quota", SchedulerQuotaConstant.SCHEDULER_TRIGGER_NUM);
}

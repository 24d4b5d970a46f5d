/*
 * Declares the billing category's global configuration, which holds one setting, the sampling
 * interval.
 */
package org.fenlario.billing;

import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;
import org.fenlario.mevoco.PremiumGlobalConfig;

@GlobalConfigDefinition
public class BillingGlobalConfig {
    public static final String CATEGORY = "billing";

    /**
     * Validation rejects zero and negative values.
     */
    @GlobalConfigValidation(numberGreaterThan = 0)
    public static PremiumGlobalConfig SAMPLING_INTERVAL = new PremiumGlobalConfig(CATEGORY, "sampling.interval");
}

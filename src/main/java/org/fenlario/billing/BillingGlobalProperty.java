/*
 * Binds the tapResourcesForBilling global property to a static flag that defaults to false.
 */
package org.fenlario.billing;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class BillingGlobalProperty {
    @GlobalProperty(name = "tapResourcesForBilling", defaultValue = "false")
    public static boolean TAP_RESOURCE_FOR_BILLING;
}

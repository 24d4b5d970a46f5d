/*
 * Declares the billing manager as an interface with no methods.
 */
package org.fenlario.billing;

public interface BillingManager {
}

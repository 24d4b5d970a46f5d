/*
 * Defines one operation that returns a list of samples of any UsageSample subtype.
 */
package org.fenlario.billing;

import java.util.List;

public interface PriceCalculator {
    List<? extends UsageSample> calculate();
}

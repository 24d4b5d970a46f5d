/*
 * Defines one operation that turns a SpendingStruct into a Spending result.
 */
package org.fenlario.billing;

public interface SpendingCalculator {
    Spending calculate(SpendingStruct struct);
}

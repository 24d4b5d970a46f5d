package org.fenlario.billing;

/**
 * What an account spent on one resource type over a span.
 */
public class Spending {
    public String accountUuid;
    public String spendingType;
    public long startTime;
    public long endTime;
    public double spending;
}

package org.fenlario.billing;

/**
 * How much of a resource was used between startTime and endTime (milliseconds).
 */
public abstract class UsageSample {
    public String resourceUuid;
    public long startTime;
    public long endTime;
    public long usage;
}

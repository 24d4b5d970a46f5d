package org.fenlario.billing;

import java.util.List;

/**
 * What one spending is computed from: the account, the span and the usage samples in it.
 */
public class SpendingStruct {
    public String accountUuid;
    public long startTime;
    public long endTime;
    public List<? extends UsageSample> samples;
}

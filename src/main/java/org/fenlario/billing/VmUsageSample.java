package org.fenlario.billing;

/**
 * A usage sample of one VM.
 */
public class VmUsageSample extends UsageSample {
    public String vmInstanceUuid;
}

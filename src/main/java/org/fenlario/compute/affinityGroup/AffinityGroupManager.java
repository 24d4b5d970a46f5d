package org.fenlario.compute.affinityGroup;

/**
 * What other modules ask of the affinity group service.
 */
public interface AffinityGroupManager {
    /**
     * Takes the VM out of every affinity group it is in.
     */
    void deleteAffinityGroupUsage(String vmUuid);
}

// Stand-in for the host's volume deletion policy manager.
package org.fenlario.header.volume;

public class VolumeDeletionPolicyManager {
    public enum VolumeDeletionPolicy {
        Direct,
        Delay,
        Never,
        DBOnly
    }

    // the host's default policy; no per-volume policy is kept by this stand-in
    public VolumeDeletionPolicy getDeletionPolicy(String volumeUuid) {
        return VolumeDeletionPolicy.Direct;
    }
}

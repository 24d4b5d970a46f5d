// Stand-in for the host's VM deletion policy manager: the policy a VM is deleted with.
package org.fenlario.header.vm;

public class VmInstanceDeletionPolicyManager {
    public enum VmInstanceDeletionPolicy {
        Direct,
        Delay,
        Never,
        DBOnly,
        KeepVolume
    }

    // the host's default policy; no per-VM policy is kept by this stand-in
    public VmInstanceDeletionPolicy getDeletionPolicy(String vmUuid) {
        return VmInstanceDeletionPolicy.Direct;
    }
}

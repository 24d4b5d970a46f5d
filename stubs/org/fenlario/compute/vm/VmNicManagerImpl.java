// Stand-in for the host's VM NIC manager: the NIC drivers given to new VM NICs by default.
package org.fenlario.compute.vm;

public class VmNicManagerImpl implements VmNicManager {
    @Override
    public String getDefaultPVNicDriver() {
        return "virtio";
    }

    @Override
    public String getDefaultNicDriver() {
        return "e1000";
    }
}

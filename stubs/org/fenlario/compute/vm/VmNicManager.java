// Stand-in for the host's VM NIC manager: the default NIC drivers of new VM NICs.
package org.fenlario.compute.vm;

public interface VmNicManager {
    String getDefaultPVNicDriver();

    String getDefaultNicDriver();
}

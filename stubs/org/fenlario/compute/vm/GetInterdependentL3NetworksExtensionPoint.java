// Stand-in for the host's extension point that filters the L3 networks a VM from an image can use.
package org.fenlario.compute.vm;

import java.util.List;
import org.fenlario.header.network.l3.L3NetworkInventory;

public interface GetInterdependentL3NetworksExtensionPoint {
    List<L3NetworkInventory> afterFilterByImage(List<L3NetworkInventory> l3s, List<String> bsUuids, String imageUuid);
}

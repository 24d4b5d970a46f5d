// Stand-in for the host's helper over the NICs of a VM.
package org.fenlario.header.vm;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class VmNicHelper {
    public static List<String> getL3Uuids(List<VmNicInventory> nics) {
        return nics.stream().map(VmNicInventory::getL3NetworkUuid).distinct().collect(Collectors.toList());
    }

    // no VF NICs are known to the host stand-in: one plain parameter per NIC
    public static List<VmNicParm> getVmNicParamsWithVfNic(VmInstanceVO vm) {
        List<VmNicParm> res = new ArrayList<>();
        vm.getVmNics().forEach(nic -> {
            VmNicParm p = new VmNicParm();
            p.setL3NetworkUuid(nic.getL3NetworkUuid());
            res.add(p);
        });
        return res;
    }
}

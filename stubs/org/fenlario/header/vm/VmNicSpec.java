// Stand-in for the host's spec of one NIC of a VM to create: the L3 networks it joins.
package org.fenlario.header.vm;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.network.l3.L3NetworkInventory;

public class VmNicSpec {
    private List<L3NetworkInventory> l3Invs;

    public List<L3NetworkInventory> getL3Invs() {
        return l3Invs;
    }

    public void setL3Invs(List<L3NetworkInventory> l3Invs) {
        this.l3Invs = l3Invs;
    }

    public VmNicSpec() {
    }

    public VmNicSpec(L3NetworkInventory l3Inv) {
        this.l3Invs = new ArrayList<>();
        this.l3Invs.add(l3Inv);
    }

    public static List<L3NetworkInventory> getL3NetworkInventoryOfSpec(List<VmNicSpec> specs) {
        List<L3NetworkInventory> res = new ArrayList<>();
        if (specs == null) {
            return res;
        }
        for (VmNicSpec spec : specs) {
            // one NIC per spec: its first L3 network is the one the NIC is created on
            if (spec.getL3Invs() != null && !spec.getL3Invs().isEmpty()) {
                res.add(spec.getL3Invs().get(0));
            }
        }
        return res;
    }
}

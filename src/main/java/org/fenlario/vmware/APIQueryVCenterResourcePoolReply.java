/*
 * Reply to the resource pool query, holding the matching pool inventories, which RestResponse maps
 * into the REST body as inventories. The example builds one pool with CPU and memory limits,
 * overhead limits, reservations, shares and levels. It also adds one usage entry that links a VM
 * to the pool.
 */
package org.fenlario.vmware;

import java.util.Collections;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.vm.VmInstanceVO;

@RestResponse(allTo = "inventories")
public class APIQueryVCenterResourcePoolReply extends APIQueryReply {
    private List<VCenterResourcePoolInventory> inventories;

    public List<VCenterResourcePoolInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VCenterResourcePoolInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Each setter fills one pool field, and the CPU and memory groups mirror each other field for
     * field.
     */
    public static APIQueryVCenterResourcePoolReply __example__() {
        APIQueryVCenterResourcePoolReply reply = new APIQueryVCenterResourcePoolReply();
        VCenterResourcePoolInventory inv = new VCenterResourcePoolInventory();

        inv.setUuid(uuid());
        inv.setvCenterClusterUuid(uuid());
        inv.setName("resource-pool-1");
        inv.setMorVal("Mor-Val-1");

        inv.setCPULimit(1000000000L);
        inv.setCPUOverheadLimit(-1L);
        inv.setCPUReservation(500000000L);
        inv.setCPUShares(1000L);
        inv.setCPULevel("green");

        inv.setMemoryLimit(1073741824L);
        inv.setMemoryOverheadLimit(-1L);
        inv.setMemoryReservation(524288000L);
        inv.setMemoryShares(1000L);
        inv.setMemoryLevel("green");

        // The usage entry points back to the pool through inv.getUuid(), so it has to be built
        // after the pool's uuid is set. Its resource type is the simple class name of
        // VmInstanceVO.
        VCenterResourcePoolUsageInventory usageInventory = new VCenterResourcePoolUsageInventory();
        usageInventory.setUuid(uuid());
        usageInventory.setResourceType(VmInstanceVO.class.getSimpleName());
        usageInventory.setResourceUuid(uuid());
        usageInventory.setvCenterResourcePoolUuid(inv.getUuid());
        inv.setSubResources(Collections.singletonList(usageInventory));

        // Both lists are singletons from Collections, so the example reply cannot be changed in
        // place.
        reply.setInventories(Collections.singletonList(inv));
        return reply;
    }

    /**
     * Returns the same example typed as APIQueryReply.
     */
    public static APIQueryReply __example___2() {
        return __example__();
    }
}

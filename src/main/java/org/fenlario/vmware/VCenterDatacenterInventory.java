/*
 * Serializable view of a vCenter datacenter record, mapped from VCenterDatacenterVO through the
 * @Inventory annotation. The static valueOf methods copy four fields unchanged: uuid, owning
 * vCenter UUID, name and morval. The collection overload converts each VO in iteration order.
 */
package org.fenlario.vmware;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

@PythonClassInventory
@Inventory(mappingVOClass = VCenterDatacenterVO.class)
public class VCenterDatacenterInventory implements Serializable {
    private String uuid;
    private String vCenterUuid;
    private String name;
    private String morval;

    /**
     * Copies the values unchanged; a null vo throws NullPointerException.
     */
    public static VCenterDatacenterInventory valueOf(VCenterDatacenterVO vo) {
        VCenterDatacenterInventory inv = new VCenterDatacenterInventory();
        inv.setUuid(vo.getUuid());
        inv.setvCenterUuid(vo.getvCenterUuid());
        inv.setName(vo.getName());
        inv.setMorval(vo.getMorval());
        return inv;
    }

    public static List<VCenterDatacenterInventory> valueOf(Collection<VCenterDatacenterVO> vos) {
        // Sized to the input, so an empty collection gives an empty list and a null collection
        // throws NullPointerException.
        List<VCenterDatacenterInventory> invs = new ArrayList<>(vos.size());
        for(VCenterDatacenterVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getvCenterUuid() {
        return vCenterUuid;
    }

    public void setvCenterUuid(String vCenterUuid) {
        this.vCenterUuid = vCenterUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMorval() {
        return morval;
    }

    public void setMorval(String morval) {
        this.morval = morval;
    }
}

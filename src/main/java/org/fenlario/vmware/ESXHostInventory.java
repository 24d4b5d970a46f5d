/*
 * Presents an ESX host as a HostInventory extended with its vCenter uuid, morval and ESXi version,
 * built from an ESXHostVO. The Inventory annotation names valueOf1 as its collection converter and
 * registers this class as the "ESX" child of HostInventory.
 */
package org.fenlario.vmware;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;

@PythonClassInventory
@Inventory(mappingVOClass = ESXHostVO.class, collectionValueOfMethod = "valueOf1", parent = @Parent(inventoryClass = HostInventory.class, type = "ESX"))
public class ESXHostInventory extends HostInventory {

    private String vCenterUuid;

    private String morval;

    private String esxiVersion;

    /**
     * Leaves all three ESX fields null.
     */
    public ESXHostInventory() {
    }

    protected ESXHostInventory(ESXHostVO vo) {
        // The superclass copies the generic host fields; the three ESX columns are copied after
        // it.
        super(vo);
        this.setvCenterUuid(vo.getvCenterUuid());
        this.setMorval(vo.getMorval());
        this.setEsxiVersion(vo.getEsxiVersion());
    }

    public static ESXHostInventory valueOf(ESXHostVO vo){
        return new ESXHostInventory(vo);
    }

    /**
     * Keeps the input's iteration order; an empty collection yields an empty list.
     */
    public static List<ESXHostInventory> valueOf1(Collection<ESXHostVO> vos){
        List<ESXHostInventory> invs = new ArrayList<>();
        for (ESXHostVO vo : vos){
            invs.add(ESXHostInventory.valueOf(vo));
        }
        return invs;
    }

    public String getvCenterUuid() {
        return vCenterUuid;
    }

    public void setvCenterUuid(String vCenterUuid) {
        this.vCenterUuid = vCenterUuid;
    }

    public String getMorval() {
        return morval;
    }

    public void setMorval(String morval) {
        this.morval = morval;
    }

    public String getEsxiVersion() {
        return esxiVersion;
    }

    public void setEsxiVersion(String esxiVersion) {
        this.esxiVersion = esxiVersion;
    }
}

/*
 * Builds the API view of a vCenter cluster from its entity. valueOf copies the three
 * vCenter-specific fields and the common cluster fields one by one onto a new object. valueOf1,
 * which @Inventory names as the collection converter, maps a collection through valueOf.
 */
package org.fenlario.vmware;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

@PythonClassInventory
@Inventory(mappingVOClass = VCenterClusterVO.class, collectionValueOfMethod = "valueOf1")
public class VCenterClusterInventory extends ClusterInventory {
    private String vCenterUuid;
    private String morval;
    private String dataCenterUuid;
    public VCenterClusterInventory() {

    }

    /**
     * No parent constructor is used, so any field not listed here stays unset on the result.
     */
    public static VCenterClusterInventory valueOf(VCenterClusterVO vo) {
        VCenterClusterInventory inv = new VCenterClusterInventory();
        inv.setvCenterUuid(vo.getvCenterUuid());
        inv.setMorval(vo.getMorval());
        inv.setDataCenterUuid(vo.getDataCenterUuid());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setUuid(vo.getUuid());
        // The state is stored as its string form; a null state throws NullPointerException at this
        // call.
        inv.setState(vo.getState().toString());
        inv.setCreateDate(vo.getCreateDate());
        inv.setHypervisorType(vo.getHypervisorType());
        inv.setZoneUuid(vo.getZoneUuid());
        inv.setType(vo.getType());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * The result keeps input order and is presized to the input; an empty collection gives an
     * empty list.
     */
    public static List<VCenterClusterInventory> valueOf1(Collection<VCenterClusterVO> arg) {
        List<VCenterClusterInventory> r = new ArrayList<>(arg.size());
        for (VCenterClusterVO vo : arg) {
            r.add(valueOf(vo));
        }
        return r;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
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


}

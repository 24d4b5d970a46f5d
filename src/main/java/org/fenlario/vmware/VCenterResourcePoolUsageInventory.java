/*
 * Copies a VCenterResourcePoolUsageVO, one member of a resource pool, into a serializable API bean
 * field for field with no conversion. VCenterResourcePoolInventory.valueOf calls the collection
 * overload to fill its subResources, so this class defines the shape of each nested member in a
 * pool's API view.
 */
package org.fenlario.vmware;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

/**
 * The API view of a VCenterResourcePoolUsageVO.
 */
@PythonClassInventory
@Inventory(mappingVOClass = VCenterResourcePoolUsageVO.class)
public class VCenterResourcePoolUsageInventory implements Serializable {
    private String uuid;
    /**
     * Uuid of the pool this member belongs to, copied from the VO's foreign-key column.
     */
    private String vCenterResourcePoolUuid;
    private String resourceUuid;
    /**
     * Copied as the same free string the VO holds; nothing here checks it against a fixed set of
     * types.
     */
    private String resourceType;
    private String resourceName;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies all seven fields as they are; nothing is dropped or converted, unlike the vCenter
     * inventory's password and https.
     */
    public static VCenterResourcePoolUsageInventory valueOf(VCenterResourcePoolUsageVO vo) {
        VCenterResourcePoolUsageInventory inv = new VCenterResourcePoolUsageInventory();
        inv.setUuid(vo.getUuid());
        inv.setvCenterResourcePoolUuid(vo.getvCenterResourcePoolUuid());
        inv.setResourceUuid(vo.getResourceUuid());
        inv.setResourceType(vo.getResourceType());
        inv.setResourceName(vo.getResourceName());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Keeps the order of vos and presizes the list; an empty collection gives an empty list and a
     * null one throws at vos.size().
     */
    public static List<VCenterResourcePoolUsageInventory> valueOf(Collection<VCenterResourcePoolUsageVO> vos) {
        List<VCenterResourcePoolUsageInventory> invs = new ArrayList<>(vos.size());
        for (VCenterResourcePoolUsageVO vo : vos) {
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

    public String getvCenterResourcePoolUuid() {
        return vCenterResourcePoolUuid;
    }

    public void setvCenterResourcePoolUuid(String vCenterResourcePoolUuid) {
        this.vCenterResourcePoolUuid = vCenterResourcePoolUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}

/*
 * Builds the API view of a vCenter resource pool from a VCenterResourcePoolVO, copying identity,
 * the CPU and memory limits, reservations, shares and levels, and the timestamps one for one. Its
 * members are converted by VCenterResourcePoolUsageInventory.valueOf and nested as subResources,
 * so a single call produces the pool and its usage rows together. The collection overload applies
 * the single-VO conversion to each element in order.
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
 * The API view of a VCenterResourcePoolVO, with its members as subResources.
 */
@PythonClassInventory
@Inventory(mappingVOClass = VCenterResourcePoolVO.class)
public class VCenterResourcePoolInventory implements Serializable {
    private String uuid;
    private String vCenterClusterUuid;
    private String name;
    private String morVal;
    private String parentUuid;
    /**
     * The limit, reservation and share fields are primitive longs, so a freshly constructed
     * inventory reports 0 for each of them until valueOf or a setter fills it, and 0 cannot be
     * told apart from never set.
     */
    private long CPULimit;
    private long CPUOverheadLimit;
    private long CPUReservation;
    private long CPUShares;
    /**
     * A plain string copied from the VO with no check against any fixed set of levels; memoryLevel
     * is treated the same way.
     */
    private String CPULevel;
    private long memoryLimit;
    private long memoryOverheadLimit;
    private long memoryReservation;
    private long memoryShares;
    private String memoryLevel;
    private Timestamp createDate;
    private Timestamp lastOpDate;
    /**
     * Filled only by valueOf; a bean made with new and never given a list returns null here rather
     * than an empty list.
     */
    private List<VCenterResourcePoolUsageInventory> subResources;

    public static VCenterResourcePoolInventory valueOf(VCenterResourcePoolVO vo) {
        VCenterResourcePoolInventory inv = new VCenterResourcePoolInventory();
        inv.setUuid(vo.getUuid());
        inv.setvCenterClusterUuid(vo.getvCenterClusterUuid());
        inv.setName(vo.getName());
        inv.setMorVal(vo.getMorVal());
        inv.setParentUuid(vo.getParentUuid());
        inv.setCPULimit(vo.getCPULimit());
        inv.setCPUOverheadLimit(vo.getCPUOverheadLimit());
        inv.setCPUReservation(vo.getCPUReservation());
        inv.setCPUShares(vo.getCPUShares());
        inv.setCPULevel(vo.getCPULevel());
        inv.setMemoryLimit(vo.getMemoryLimit());
        inv.setMemoryOverheadLimit(vo.getMemoryOverheadLimit());
        inv.setMemoryReservation(vo.getMemoryReservation());
        inv.setMemoryShares(vo.getMemoryShares());
        inv.setMemoryLevel(vo.getMemoryLevel());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        // The VO's subResources collection is handed straight to the usage converter, which calls
        // size() on it, so a null collection throws here, while an empty one yields an empty list.
        inv.setSubResources(VCenterResourcePoolUsageInventory.valueOf(vo.getSubResources()));
        return inv;
    }

    /**
     * Preserves the iteration order of vos and presizes the result; an empty collection gives an
     * empty list and a null one throws at vos.size().
     */
    public static List<VCenterResourcePoolInventory> valueOf(Collection<VCenterResourcePoolVO> vos) {
        List<VCenterResourcePoolInventory> invs = new ArrayList<>(vos.size());
        for (VCenterResourcePoolVO vo : vos) {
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

    /**
     * The lowercase v after get matches the field name; bean tools derive the property name from
     * this accessor, so changing it to getVCenterClusterUuid also changes that property name.
     */
    public String getvCenterClusterUuid() {
        return vCenterClusterUuid;
    }

    public void setvCenterClusterUuid(String vCenterClusterUuid) {
        this.vCenterClusterUuid = vCenterClusterUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMorVal() {
        return morVal;
    }

    public void setMorVal(String morVal) {
        this.morVal = morVal;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public long getCPULimit() {
        return CPULimit;
    }

    public void setCPULimit(long CPULimit) {
        this.CPULimit = CPULimit;
    }

    public long getCPUOverheadLimit() {
        return CPUOverheadLimit;
    }

    public void setCPUOverheadLimit(long CPUOverheadLimit) {
        this.CPUOverheadLimit = CPUOverheadLimit;
    }

    public long getCPUReservation() {
        return CPUReservation;
    }

    public void setCPUReservation(long CPUReservation) {
        this.CPUReservation = CPUReservation;
    }

    public long getCPUShares() {
        return CPUShares;
    }

    public void setCPUShares(long CPUShares) {
        this.CPUShares = CPUShares;
    }

    public String getCPULevel() {
        return CPULevel;
    }

    public void setCPULevel(String CPULevel) {
        this.CPULevel = CPULevel;
    }

    public long getMemoryLimit() {
        return memoryLimit;
    }

    public void setMemoryLimit(long memoryLimit) {
        this.memoryLimit = memoryLimit;
    }

    public long getMemoryOverheadLimit() {
        return memoryOverheadLimit;
    }

    public void setMemoryOverheadLimit(long memoryOverheadLimit) {
        this.memoryOverheadLimit = memoryOverheadLimit;
    }

    public long getMemoryReservation() {
        return memoryReservation;
    }

    public void setMemoryReservation(long memoryReservation) {
        this.memoryReservation = memoryReservation;
    }

    public long getMemoryShares() {
        return memoryShares;
    }

    public void setMemoryShares(long memoryShares) {
        this.memoryShares = memoryShares;
    }

    public String getMemoryLevel() {
        return memoryLevel;
    }

    public void setMemoryLevel(String memoryLevel) {
        this.memoryLevel = memoryLevel;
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

    public List<VCenterResourcePoolUsageInventory> getSubResources() {
        return subResources;
    }

    public void setSubResources(List<VCenterResourcePoolUsageInventory> subResources) {
        this.subResources = subResources;
    }
}

/*
 * Holds the inputs and progress of building a VM from existing volumes or snapshots of them: name
 * and sizing, placement, networks, the root and data volumes or snapshots to start from, and the
 * uuid and inventory of the VM once it exists. It is a plain mutable bean with no checks; every
 * field is set and read through its accessor. Code that shares one instance must look it up under
 * KEY, and each flow sees the values that earlier flows set on that same object.
 */
package org.fenlario.compute.vm;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.vm.VmInstanceInventory;

/**
 * What a create-VM-from-volume chain is asked for and what it has made so far; the chain keeps it in its data under KEY.
 */
public class CreateVmFromVolumeResourceSpec {
    private String name;
    private String description;
    private String instanceOfferingUuid;
    /**
     * Boxed, like memorySize, so it stays null until a caller sets it; a null value is passed on
     * as is, not read as zero.
     */
    private Integer cpuNum;
    private Long memorySize;
    /**
     * Unlike the two data lists, this list is not created in the constructor, so it is null until
     * setL3NetworkUuids is called.
     */
    private List<String> l3NetworkUuids;
    private String defaultL3NetworkUuid;
    private String type;
    private String zoneUuid;
    private String clusterUuid;
    private String hostUuid;
    private String primaryStorageUuid;
    private String platform;
    private String strategy;
    private String accountUuid;
    private String rootVolumeUuid;
    /**
     * The root source can be given as a volume uuid here or as a snapshot uuid in the next field;
     * nothing in this class checks that either one is set.
     */
    private String rootVolumeSnapshotUuid;
    /**
     * The data-volume snapshot and data-volume lists start empty rather than null, so callers can
     * add to them without a null check.
     */
    private List<String> dataVolumeSnapshotUuids;
    private List<String> dataVolumeUuids;
    /**
     * Both this uuid and the inventory below start null and are set only through their setters,
     * once the VM record exists.
     */
    private String vmInstanceUuid;
    private VmInstanceInventory vmInstance;

    /**
     * The map key under which the spec sits in the chain data; it differs from the class name, so
     * lookups must use this constant rather than a derived name.
     */
    public static final String KEY = "VmInstanceFromVolumeSpec";

    /**
     * Only the two data lists are created here; every other field, l3NetworkUuids included, starts
     * null.
     */
    public CreateVmFromVolumeResourceSpec() {
        dataVolumeSnapshotUuids = new ArrayList<>();
        dataVolumeUuids = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInstanceOfferingUuid() {
        return instanceOfferingUuid;
    }

    public void setInstanceOfferingUuid(String instanceOfferingUuid) {
        this.instanceOfferingUuid = instanceOfferingUuid;
    }

    public Integer getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(Integer cpuNum) {
        this.cpuNum = cpuNum;
    }

    public Long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(Long memorySize) {
        this.memorySize = memorySize;
    }

    public List<String> getL3NetworkUuids() {
        return l3NetworkUuids;
    }

    public void setL3NetworkUuids(List<String> l3NetworkUuids) {
        this.l3NetworkUuids = l3NetworkUuids;
    }

    public String getDefaultL3NetworkUuid() {
        return defaultL3NetworkUuid;
    }

    public void setDefaultL3NetworkUuid(String defaultL3NetworkUuid) {
        this.defaultL3NetworkUuid = defaultL3NetworkUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getRootVolumeUuid() {
        return rootVolumeUuid;
    }

    public void setRootVolumeUuid(String rootVolumeUuid) {
        this.rootVolumeUuid = rootVolumeUuid;
    }

    public String getRootVolumeSnapshotUuid() {
        return rootVolumeSnapshotUuid;
    }

    public void setRootVolumeSnapshotUuid(String rootVolumeSnapshotUuid) {
        this.rootVolumeSnapshotUuid = rootVolumeSnapshotUuid;
    }

    /**
     * Hands out the live list, not a copy, so adding a uuid to the returned list changes this
     * spec.
     */
    public List<String> getDataVolumeSnapshotUuids() {
        return dataVolumeSnapshotUuids;
    }

    /**
     * Stores the given list as is, with no copy; passing null replaces the empty list made by the
     * constructor.
     */
    public void setDataVolumeSnapshotUuids(List<String> dataVolumeSnapshotUuids) {
        this.dataVolumeSnapshotUuids = dataVolumeSnapshotUuids;
    }

    /**
     * Also hands out the live list, so the caller and the spec see the same contents.
     */
    public List<String> getDataVolumeUuids() {
        return dataVolumeUuids;
    }

    /**
     * Stores the caller's list as is; later changes the caller makes to it show up here.
     */
    public void setDataVolumeUuids(List<String> dataVolumeUuids) {
        this.dataVolumeUuids = dataVolumeUuids;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public VmInstanceInventory getVmInstance() {
        return vmInstance;
    }

    public void setVmInstance(VmInstanceInventory vmInstance) {
        this.vmInstance = vmInstance;
    }
}

/*
 * Internal request, routed by vmInstanceUuid to the source VM, that asks for one clone per entry
 * in names along with optional placement, network, disk and snapshot choices.
 * CloneVmInstanceMessageBuilder fills only vmInstanceUuid, names, strategy, hostUuid, session and
 * system tags, and leaves the rest at their defaults. The answer is a CloneVmInstanceReply with
 * one outcome per name.
 */
package org.fenlario.header.vm;

import java.util.List;
import java.util.Map;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupInventory;

/**
 * Asks a VM to clone itself into one new VM for each name.
 */
public class CloneVmInstanceMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    /**
     * One clone per entry, and duplicates are allowed. The builder passes nCopies(max(amount, 1),
     * name), so amount 3 with name web gives [web, web, web], and amount 0 gives one entry.
     */
    private List<String> names;
    /**
     * A VmCreationStrategy name held as text, such as the CreateStopped the builder sets. It is
     * stored without checks.
     */
    private String strategy;
    private String hostUuid;
    private String clusterUuid;
    private String primaryStorageUuidForRootVolume;
    private String primaryStorageUuidForDataVolume;
    private List<String> l3NetworkUuids;
    private List<VmNicParm> vmNicParams;
    /**
     * A plain boolean, so it is false unless set.
     */
    private boolean full;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    private Boolean resetTpm;
    /**
     * Starts as an empty map, so callers can read or put without a null check.
     * setDiskAOsByVolumeUuid can replace it, including with null.
     */
    private Map<String, DiskAO> diskAOsByVolumeUuid = new java.util.HashMap<>();
    private VolumeSnapshotGroupInventory volumeSnapshotGroup;
    /**
     * The builder sets it from the API request's session.
     */
    private SessionInventory session;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public String getPrimaryStorageUuidForRootVolume() {
        return primaryStorageUuidForRootVolume;
    }

    public void setPrimaryStorageUuidForRootVolume(String primaryStorageUuidForRootVolume) {
        this.primaryStorageUuidForRootVolume = primaryStorageUuidForRootVolume;
    }

    public String getPrimaryStorageUuidForDataVolume() {
        return primaryStorageUuidForDataVolume;
    }

    public void setPrimaryStorageUuidForDataVolume(String primaryStorageUuidForDataVolume) {
        this.primaryStorageUuidForDataVolume = primaryStorageUuidForDataVolume;
    }

    public List<String> getL3NetworkUuids() {
        return l3NetworkUuids;
    }

    public void setL3NetworkUuids(List<String> l3NetworkUuids) {
        this.l3NetworkUuids = l3NetworkUuids;
    }

    public List<VmNicParm> getVmNicParams() {
        return vmNicParams;
    }

    public void setVmNicParams(List<VmNicParm> vmNicParams) {
        this.vmNicParams = vmNicParams;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public Boolean getResetTpm() {
        return resetTpm;
    }

    public void setResetTpm(Boolean resetTpm) {
        this.resetTpm = resetTpm;
    }

    public Map<String, DiskAO> getDiskAOsByVolumeUuid() {
        return diskAOsByVolumeUuid;
    }

    public void setDiskAOsByVolumeUuid(Map<String, DiskAO> diskAOsByVolumeUuid) {
        this.diskAOsByVolumeUuid = diskAOsByVolumeUuid;
    }

    public VolumeSnapshotGroupInventory getVolumeSnapshotGroup() {
        return volumeSnapshotGroup;
    }

    public void setVolumeSnapshotGroup(VolumeSnapshotGroupInventory volumeSnapshotGroup) {
        this.volumeSnapshotGroup = volumeSnapshotGroup;
    }

    public SessionInventory getSession() {
        return session;
    }

    public void setSession(SessionInventory session) {
        this.session = session;
    }

    /**
     * Holds the same reference passed to setSystemTags. addSystemTag writes into that list, so the
     * list must be mutable.
     */
    private java.util.List<String> systemTags;

    public java.util.List<String> getSystemTags() {
        return systemTags;
    }

    public void setSystemTags(java.util.List<String> systemTags) {
        this.systemTags = systemTags;
    }

    /**
     * Returns false when no list is set, instead of throwing.
     */
    public boolean hasSystemTag(String tag) {
        return systemTags != null && systemTags.contains(tag);
    }

    /**
     * Creates the list on first use, so a tag can be added before any setSystemTags call.
     */
    public void addSystemTag(String tag) {
        if (systemTags == null) {
            systemTags = new java.util.ArrayList<>();
        }
        systemTags.add(tag);
    }
}

// Stand-in for the host's message reserving capacity on a primary storage.

package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class AllocatePrimaryStorageSpaceMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private java.util.List<String> systemTags;

    private String requiredPrimaryStorageUuid;
    private String requiredHostUuid;
    private String allocationStrategy;
    private String requiredInstallUri;
    private long size;
    private long totalSize;
    private boolean force;
    private boolean noOverProvisioning;
    private String purpose;

    public String getRequiredPrimaryStorageUuid() {
        return requiredPrimaryStorageUuid;
    }

    public void setRequiredPrimaryStorageUuid(String requiredPrimaryStorageUuid) {
        this.requiredPrimaryStorageUuid = requiredPrimaryStorageUuid;
    }

    public String getRequiredHostUuid() {
        return requiredHostUuid;
    }

    public void setRequiredHostUuid(String requiredHostUuid) {
        this.requiredHostUuid = requiredHostUuid;
    }

    public String getAllocationStrategy() {
        return allocationStrategy;
    }

    public void setAllocationStrategy(String allocationStrategy) {
        this.allocationStrategy = allocationStrategy;
    }

    public String getRequiredInstallUri() {
        return requiredInstallUri;
    }

    public void setRequiredInstallUri(String requiredInstallUri) {
        this.requiredInstallUri = requiredInstallUri;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isNoOverProvisioning() {
        return noOverProvisioning;
    }

    public void setNoOverProvisioning(boolean noOverProvisioning) {
        this.noOverProvisioning = noOverProvisioning;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    @Override
    public String getPrimaryStorageUuid() {
        return requiredPrimaryStorageUuid;
    }

    public java.util.List<String> getSystemTags() {
        return systemTags;
    }

    public void setSystemTags(java.util.List<String> systemTags) {
        this.systemTags = systemTags;
    }
}

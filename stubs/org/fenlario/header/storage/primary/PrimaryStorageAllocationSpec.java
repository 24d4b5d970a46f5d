// Stand-in for the host's spec of one primary storage allocation.
package org.fenlario.header.storage.primary;

import java.util.ArrayList;
import java.util.List;

public class PrimaryStorageAllocationSpec {
    private String requiredHostUuid;
    private String imageUuid;
    private String vmOperation;
    private List<String> candidatePrimaryStorageUuids = new ArrayList<>();
    private long size;

    public String getRequiredHostUuid() {
        return requiredHostUuid;
    }

    public void setRequiredHostUuid(String requiredHostUuid) {
        this.requiredHostUuid = requiredHostUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getVmOperation() {
        return vmOperation;
    }

    public void setVmOperation(String vmOperation) {
        this.vmOperation = vmOperation;
    }

    public List<String> getCandidatePrimaryStorageUuids() {
        return candidatePrimaryStorageUuids;
    }

    public void setCandidatePrimaryStorageUuids(List<String> candidatePrimaryStorageUuids) {
        this.candidatePrimaryStorageUuids = candidatePrimaryStorageUuids;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}

// Stand-in for the host's argument of the capacity recalculation extension point.
package org.fenlario.header.storage.primary;

public class RecalculatePrimaryStorageCapacityStruct {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }
}

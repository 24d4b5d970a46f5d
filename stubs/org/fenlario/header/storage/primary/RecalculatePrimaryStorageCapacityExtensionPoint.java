// Stand-in for the host's extension point run around the recalculation of a primary storage's capacity.
package org.fenlario.header.storage.primary;

public interface RecalculatePrimaryStorageCapacityExtensionPoint {
    String getPrimaryStorageTypeForRecalculateCapacityExtensionPoint();

    void afterRecalculatePrimaryStorageCapacity(RecalculatePrimaryStorageCapacityStruct struct);

    void beforeRecalculatePrimaryStorageCapacity(RecalculatePrimaryStorageCapacityStruct struct);
}

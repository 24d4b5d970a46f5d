/*
 * Capacity-update step that copies the available and total physical sizes from a
 * PhysicalCapacityUsage into the capacity record it receives. PrimaryStorageCapacityUpdater.run
 * calls it, and it returns that same record.
 */
package org.fenlario.vmware;

import org.fenlario.header.storage.primary.PrimaryStorageCapacityUpdaterRunnable;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.storage.primary.PrimaryStorageBase;

class VCenterPrimaryStorageBase$3$1 implements PrimaryStorageCapacityUpdaterRunnable {
    final  VCenterPrimaryStorageBase$3 this$1;
    private final PrimaryStorageBase.PhysicalCapacityUsage val$returnValue;

    VCenterPrimaryStorageBase$3$1(VCenterPrimaryStorageBase$3 this$1, PrimaryStorageBase.PhysicalCapacityUsage physicalCapacityUsage) {
        this.this$1 = this$1;
        val$returnValue = physicalCapacityUsage;
    }

    @Override
    public PrimaryStorageCapacityVO call(PrimaryStorageCapacityVO cap) {
        cap.setAvailablePhysicalCapacity(val$returnValue.availablePhysicalSize);
        cap.setTotalPhysicalCapacity(val$returnValue.totalPhysicalSize);
        return cap;
    }
}

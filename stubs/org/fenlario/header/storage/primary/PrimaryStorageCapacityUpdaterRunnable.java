// Stand-in for the host's callback that changes a primary storage capacity record.
package org.fenlario.header.storage.primary;

public interface PrimaryStorageCapacityUpdaterRunnable {
    PrimaryStorageCapacityVO call(PrimaryStorageCapacityVO cap);
}

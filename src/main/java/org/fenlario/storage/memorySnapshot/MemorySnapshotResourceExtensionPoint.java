package org.fenlario.storage.memorySnapshot;

import java.util.List;

import org.fenlario.header.core.Completion;

/**
 * A kind of VM resource that a memory snapshot group archives as device-address entries and
 * writes back when the VM is recovered from the group.
 */
public interface MemorySnapshotResourceExtensionPoint {
    void archiveDeviceAddressByResources(String vmInstanceUuid, Completion completion);

    String getArchiveBundleCanonicalName();

    void recoverDeviceByAddress(String vmInstanceUuid, String resourceUuid, List<Object> bundles, Completion completion);

    Class getArchiveBundleClass();
}

/*
 * Reports a hypervisor type name and builds a HypervisorBackend for a given storage record.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.header.storage.primary.PrimaryStorageVO;

public interface HypervisorFactory {
    String getHypervisorType();

    HypervisorBackend getHypervisorBackend(PrimaryStorageVO self);
}

// Stand-in for the host's factory of the backends of shared mount point primary storages on one
// hypervisor type.
package org.fenlario.storage.primary.smp;

import org.fenlario.header.storage.primary.PrimaryStorageVO;

public interface HypervisorFactory {
    String getHypervisorType();

    HypervisorBackend getHypervisorBackend(PrimaryStorageVO self);
}

// Stand-in for the host's factory of the KVM backends of shared mount point primary storages.
package org.fenlario.storage.primary.smp;

import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class KvmFactory implements HypervisorFactory {
    @Override
    public String getHypervisorType() {
        return "KVM";
    }

    @Override
    public HypervisorBackend getHypervisorBackend(PrimaryStorageVO self) {
        return new KvmBackend(self);
    }
}

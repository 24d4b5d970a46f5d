package org.fenlario.storage.primary.zses;

import org.fenlario.header.storage.primary.PrimaryStorageVO;

/**
 * Makes the KVM backend of a ZSES primary storage.
 */
public class ZsesKvmFactory implements HypervisorFactory {
    @Override
    public String getHypervisorType() {
        return "KVM";
    }

    @Override
    public HypervisorBackend getHypervisorBackend(PrimaryStorageVO self) {
        return new ZsesKvmBackend(self);
    }
}

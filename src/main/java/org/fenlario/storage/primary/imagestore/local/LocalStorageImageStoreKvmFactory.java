/*
 * Keeps the KVM local storage factory unchanged except for the hypervisor backend it hands out,
 * which is a LocalStorageImageStoreKvmBackend built from the primary storage record.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.primary.local.LocalStorageHypervisorBackend;
import org.fenlario.storage.primary.local.LocalStorageKvmFactory;

public class LocalStorageImageStoreKvmFactory extends LocalStorageKvmFactory {
    @Override
    public LocalStorageHypervisorBackend getHypervisorBackend(PrimaryStorageVO vo) {
        return new LocalStorageImageStoreKvmBackend(vo);
    }
}

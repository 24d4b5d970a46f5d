/*
 * Overrides the KVM factory so each call returns a new SMPImageStoreKvmBackend bound to the given
 * storage record.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.primary.smp.KvmFactory;

public class SMPImageStoreKvmFactory extends KvmFactory {
    @Override
    public SMPImageStoreKvmBackend getHypervisorBackend(PrimaryStorageVO self) {
        return new SMPImageStoreKvmBackend(self);
    }
}

/*
 * Flow step that deletes the temporary encrypted template on the host of the resource ref, and is
 * skipped when no such path was recorded.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO;

class LocalStorageImageStoreKvmBackend$7$5 extends NoRollbackFlow {
    String __name__ = "delete-encrypted-temporary-template";
    final LocalStorageImageStoreKvmBackend$7 owner;
    LocalStorageImageStoreKvmBackend$7$5(LocalStorageImageStoreKvmBackend$7 outer, LocalStorageResourceRefVO vo) {
        this.owner = outer;
        this.ref = vo;
    }

    private final LocalStorageResourceRefVO ref;

    public boolean skip(Map data) {
        // With no recorded path there is nothing to delete.
        return owner.encryptedTemplateInstallPath == null;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // The trigger again serves as both the tracker and the trigger of the completion.
        owner.backend.deleteBits(owner.encryptedTemplateInstallPath, ref.getHostUuid(), new LocalStorageImageStoreKvmBackend$7$5$1(this, trigger, new AsyncBackup[]{}, trigger));
    }
}

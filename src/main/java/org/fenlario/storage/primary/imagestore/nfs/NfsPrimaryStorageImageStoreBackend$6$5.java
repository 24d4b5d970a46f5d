/*
 * Flow step "delete-encrypted-temporary-template" in the commit workflow of
 * NfsPrimaryStorageImageStoreBackend$6. It reads encryptedTemplateInstallPath from that shared
 * flow and passes it to access$7 with a NfsPrimaryStorageImageStoreBackend$6$5$1 callback, which
 * completes the trigger.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class NfsPrimaryStorageImageStoreBackend$6$5 extends NoRollbackFlow
{
    String __name__;
    final /* synthetic */ NfsPrimaryStorageImageStoreBackend$6 this$1;

    NfsPrimaryStorageImageStoreBackend$6$5(final NfsPrimaryStorageImageStoreBackend$6 this$1) {
        this.__name__ = "delete-encrypted-temporary-template";
        this.this$1 = this$1;
    }

    /**
     * The step is skipped when no encrypted template path has been recorded, so a null path never
     * reaches the delete call in run.
     */
    public boolean skip(final Map data) {
        return this.this$1.encryptedTemplateInstallPath == null;
    }

    public void run(final FlowTrigger trigger, final Map data) {
        NfsPrimaryStorageImageStoreBackend.access$7(this.this$1.this$0, this.this$1.encryptedTemplateInstallPath, new NfsPrimaryStorageImageStoreBackend$6$5$1(this, trigger, new AsyncBackup[0], trigger));
    }
}

/*
 * Flow step that commits the volume snapshot to an image by calling the backend's
 * commitVolumeAsImage. It passes the message and the snapshot install path held on the enclosing
 * $6 object, and the completion stores the response back on $6. As a NoRollbackFlow it defines no
 * undo if a later step fails.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

class NfsPrimaryStorageImageStoreBackend$6$3 extends NoRollbackFlow {
            String __name__ = "commit-snapshot-to-local-image-registry";
            private final CommitVolumeAsImageOnPrimaryStorageMsg val$msg;
            final NfsPrimaryStorageImageStoreBackend$6 this$0;

            NfsPrimaryStorageImageStoreBackend$6$3(NfsPrimaryStorageImageStoreBackend$6 nfsPrimaryStorageImageStoreBackend$6, CommitVolumeAsImageOnPrimaryStorageMsg commitVolumeAsImageOnPrimaryStorageMsg) {
                this.this$0 = nfsPrimaryStorageImageStoreBackend$6;
                this.val$msg = commitVolumeAsImageOnPrimaryStorageMsg;
            }

            public void run(FlowTrigger trigger, Map data) {
                // this$0.this$0 is the backend instance; the trigger is given both as the backup
                // and as the step to advance.
                this.this$0.this$0.commitVolumeAsImage(this.val$msg, this.this$0.volumeSnapshotInstallPath, new NfsPrimaryStorageImageStoreBackend$6$3$1(this, trigger, new AsyncBackup[0], trigger));
            }
        }

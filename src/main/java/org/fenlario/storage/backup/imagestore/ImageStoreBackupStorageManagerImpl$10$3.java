/*
 * Done handler for the image sync flow chain. It reports success to the caller's completion and
 * ignores the flow data map, so nothing computed by the flows is passed back.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class ImageStoreBackupStorageManagerImpl$10$3 extends FlowDoneHandler {
    final ImageStoreBackupStorageManagerImpl$10 this$1;
    private final Completion val$completion;

    ImageStoreBackupStorageManagerImpl$10$3(ImageStoreBackupStorageManagerImpl$10 outer, AsyncBackup backup, AsyncBackup[] backupArr, Completion completion) {
        super(backup, backupArr);
        this.this$1 = outer;
        this.val$completion = completion;
    }

    public void handle(Map data) {
        this.val$completion.success();
    }
}

/*
 * After a status change finishes, reloads the owning storage's self record through this$0.dbf and
 * then reports success to the wrapped completion. done has no failure path, and unlike its
 * siblings it calls no aspect advice.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;

class ImageStoreBackupStorage$42$1$1 extends NoErrorCompletion {
    final ImageStoreBackupStorage$42$1 outer;
    private final Completion completion;

    ImageStoreBackupStorage$42$1$1(ImageStoreBackupStorage$42$1 outer, AsyncBackup[] backups, Completion completion) {
        super(backups);
        this.outer = outer;
        this.completion = completion;
    }

    @Override
    public void done() {
        outer.outer.this$0.self = outer.outer.this$0.dbf.reload(outer.outer.this$0.self);
        completion.success();
    }
}

/*
 * Completion that, on success, writes an all-images metadata dump for the owning backup storage
 * unless newAdded is set and then signals the downstream completion; on failure it forwards the
 * error unchanged. Each public callback first runs the thread-context before-advice, then passes
 * through two around layers. The async-backup aspect proceeds through a closure into
 * success_aroundBody2 or fail_aroundBody6. Those hand off to the single-call aspect, whose closure
 * finally reaches success_aroundBody0 or fail_aroundBody4. The constructor stores the storage, the
 * flag and the downstream completion before the thread-context after-advice runs.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class ImageStoreBackupStorage$1 extends Completion {
    // entry points run the real bodies through the async-backup and single-call aspects
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 carries this instance; the closure casts it back to reach the real body.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ImageStoreBackupStorage$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 holds the error code; the closure reads it from its captured state rather than
        // from the run arguments.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ImageStoreBackupStorage$1$AjcClosure7(args));
    }

    /**
     * Innermost success body, reached only after both around layers proceed; the dump happens
     * before completion.success, so downstream code runs after the metadata write returns.
     */
    static final void success_aroundBody0(ImageStoreBackupStorage$1 self) {
        if (!self.newAdded) {
            // URL, hostname and UUID all come from the storage's current self view, so the dump
            // reflects its state at completion time.
            String backupStorageUrl = self.storage.getSelf().getUrl();
            String backStorageHostName = self.storage.getSelf().getHostname();
            String backupStorageUuid = self.storage.getSelf().getUuid();

            ImageStoreBackupStorageDumpMetadataInfo dumpInfo = new ImageStoreBackupStorageDumpMetadataInfo();
            dumpInfo.setDumpAllInfo(true);
            dumpInfo.setBackupStorageUuid(backupStorageUuid);
            dumpInfo.setBackupStorageUrl(backupStorageUrl);
            dumpInfo.setBackupStorageHostname(backStorageHostName);
            self.storage.metaDataMaker.dumpImagesBackupStorageInfoToMetaDataFile(dumpInfo);
        }
        // Called whether or not a dump was written, so the downstream completion is signalled on
        // both branches.
        self.completion.success();
    }

    /**
     * Middle layer: wraps the real body in the single-call aspect by handing it a closure over the
     * same argument array shape.
     */
    static final void success_aroundBody2(ImageStoreBackupStorage$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new ImageStoreBackupStorage$1$AjcClosure1(args));
    }

    /**
     * Innermost failure body; no metadata is dumped on this path.
     */
    static final void fail_aroundBody4(ImageStoreBackupStorage$1 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(ImageStoreBackupStorage$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new ImageStoreBackupStorage$1$AjcClosure5(args));
    }

    /**
     * When true the metadata dump is skipped and only the downstream success is signalled.
     */
    private final boolean newAdded;
    private final Completion completion;
    final ImageStoreBackupStorage storage;
    ImageStoreBackupStorage$1(ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, boolean newAdded, Completion completion) {
        super(backup, backups);
        this.storage = storage;
        this.newAdded = newAdded;
        this.completion = completion;
        // Runs after every field is assigned, so the advice sees a fully built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}

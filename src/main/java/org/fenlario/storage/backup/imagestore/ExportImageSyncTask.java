/*
 * Performs an image export as a queued synchronous task, making a blocking REST post and answering
 * the message on the same thread. The constructor sets the four context fields and runs the
 * thread-context and mask-word after advices. call then runs SetThreadContextAspect's before
 * advice and LogSafeAspect's around advice, which reaches call_aroundBody0 through
 * ExportImageSyncTaskCallClosure. That body posts cmd, waits up to 30 minutes, builds the reply
 * the same way ExportImageCallback does and sends it. Unlike ExportImageCallback, it does not
 * update ImageBackupStorageRefVO.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTask;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageMsg;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageReply;

class ExportImageSyncTask implements SyncTask<Object> {
    final ImageStoreBackupStorage imageStoreBackupStorage;

    private final ImageStoreBackupStorageCommands.ExportImageCmd cmd;
    private final ExportImageFromBackupStorageMsg msg;
    private final ExportImageFromBackupStorageReply reply;
    /**
     * Public fields, each paired with a get and set method below that reads or writes it directly.
     */
    public Map<String, String> threadContext;
    public List<String> threadContextStack;
    public Map<Object, Object> taskContext;
    public Map<String, String> maskWords;

    ExportImageSyncTask(ImageStoreBackupStorage imageStoreBackupStorage, ImageStoreBackupStorageCommands.ExportImageCmd cmd, ExportImageFromBackupStorageMsg msg, ExportImageFromBackupStorageReply reply) {
        this.imageStoreBackupStorage = imageStoreBackupStorage;
        this.cmd = cmd;
        this.msg = msg;
        this.reply = reply;
        // fields introduced by the thread context and mask words aspects
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
        PassMaskWordsAspect.ajc$interFieldInit$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(this);
        // The try/finally makes the mask-words after advice run even when the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Built from the uuid of imageStoreBackupStorage.self, so every export task on the same
        // backup storage shares one signature, and getName reuses it.
        return String.format("export-image-thdf-for-image-%s", imageStoreBackupStorage.self.getUuid());
    }

    @Override
    public int getSyncLevel() {
        return 10;
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    @Override
    public Object call() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$1$93be3762(this);
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        // the body runs inside the LogSafe aspect
        return aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$3$512dba2(this,
                new ExportImageSyncTaskCallClosure(os));
    }

    /**
     * Plain accessors: each get returns one of the four public fields and each set replaces it,
     * with no copying or checks.
     */
    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext() {
        return threadContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(Map threadContext) {
        this.threadContext = threadContext;
    }

    public List ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack() {
        return threadContextStack;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(List threadContextStack) {
        this.threadContextStack = threadContextStack;
    }

    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext() {
        return taskContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(Map taskContext) {
        this.taskContext = taskContext;
    }

    public Map ajc$interFieldGet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords() {
        return maskWords;
    }

    public void ajc$interFieldSet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(Map maskWords) {
        this.maskWords = maskWords;
    }

    static final Object call_aroundBody0(ExportImageSyncTask task) {
        // A blocking POST to the export-sync path with a 30-minute limit; the calling thread waits
        // here for the whole export.
        ImageStoreBackupStorageCommands.ExportImageResponse ret = task.imageStoreBackupStorage.restf.syncJsonPost(task.imageStoreBackupStorage.buildUrl("/imagestore/export-sync/"),
                task.cmd, ImageStoreBackupStorageCommands.ExportImageResponse.class, TimeUnit.MINUTES, 30);

        // Success fills the reply like ExportImageCallback does: an imgUrl of p becomes the local
        // path, and buildUrl(p) with the image name added becomes the image URL.
        if (ret.isSuccess()) {
            String imgUrl  = ret.getImgUrl();
            String exportUrl = ImageStoreHelper.ImageStoreExportUrl.addNameToExportUrl(task.imageStoreBackupStorage.buildUrl(imgUrl), task.msg.getImageName());
            task.reply.setImageUrl(exportUrl);
            task.reply.setMd5sum(ret.getMd5Sum());
            task.reply.setImageLocalPath(imgUrl);
        }else {
            // A reported failure becomes an operr error carrying ret.getError().
            task.reply.setError(Platform.operr("operation error, because:%s", ret.getError()));
        }
        task.imageStoreBackupStorage.bus.reply(task.msg, task.reply);
        // Always returns null; the outcome travels only in the reply.
        return null;
    }
}

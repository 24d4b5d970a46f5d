/*
 * Deletes bits on the image store backup storage as a synchronous task run by the sync framework.
 * call() applies thread context and passes a closure to a LogSafeAspect around advice, which runs
 * call_aroundBody0. That body blocks on a JSON POST of the DeleteCmd. It then updates capacity or
 * logs a warning, and finally replies to the DeleteBitsOnBackupStorageMsg. Four public fields hold
 * thread context, task context and mask words; the constructor initialises them, and the aspects
 * reach them through the accessor pairs below.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTask;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageReply;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.DeleteCmd;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.DeleteResponse;

class ImageStoreBackupStorage$38 implements SyncTask<Object> {
    ImageStoreBackupStorage$38(ImageStoreBackupStorage storage, DeleteCmd cmd, DeleteBitsOnBackupStorageMsg msg, DeleteBitsOnBackupStorageReply reply) {
        this.storage = storage;
        this.cmd = cmd;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
        PassMaskWordsAspect.ajc$interFieldInit$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(this);
        // The finally block makes the mask-words advice run even if the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    private final ImageStoreBackupStorage storage;

    private final DeleteCmd cmd;

    private final DeleteBitsOnBackupStorageMsg msg;

    private final DeleteBitsOnBackupStorageReply reply;

    /**
     * This field, threadContextStack, taskContext and maskWords are set up by the interFieldInit
     * calls in the constructor before any after advice runs; HasThreadContextAspect and
     * PassMaskWordsAspect reach them through the get/set pairs.
     */
    public Map<String, String> threadContext;

    public List<String> threadContextStack;

    public Map<Object, Object> taskContext;

    public Map<String, String> maskWords;

    @Override
    public String getSyncSignature() {
        // Keyed on the backup storage's own UUID, so every delete task built for one storage
        // reports the same signature; for example, storage uuid abc gives
        // delete-image-bits-thdf-for-image-abc.
        return String.format("delete-image-bits-thdf-for-image-%s", storage.self.getUuid());
    }

    @Override
    public int getSyncLevel() {
        // Returns the same constant for every instance; it does not depend on the message or the
        // command.
        return 20;
    }

    @Override
    public String getName() {
        // Reuses the signature, so the task name also carries the storage UUID.
        return getSyncSignature();
    }

    @Override
    public Object call() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$1$93be3762(this);
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        return aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$3$512dba2(this,
                new ImageStoreBackupStorage$38$AjcClosure1(args));
    }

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

    // body of call(), run through the around closure
    static final Object call_aroundBody0(ImageStoreBackupStorage$38 task) {
        // Blocks the current thread for up to 30 minutes on the delete-sync endpoint, with the
        // response parsed into DeleteResponse.
        DeleteResponse ret = task.storage.restf.syncJsonPost(task.storage.buildUrl("/imagestore/delete-sync/"),
                task.cmd, DeleteResponse.class, TimeUnit.MINUTES, 30L);
        // On an agent failure only a warning is logged, and the reply is sent without an error
        // set. On success, the reported total and free sizes refresh the capacity.
        if (!ret.isSuccess()) {
            ImageStoreBackupStorage.logger.warn(String.format("failed to delete bits[%s], schedule clean up, %s", task.msg.getInstallPath(), ret.getError()));
        } else {
            task.storage.updateCapacity(ret.getTotalSize(), ret.getFreeSize());
        }

        // Sent on both branches; call_aroundBody0 itself always returns null.
        task.storage.bus.reply(task.msg, task.reply);
        return null;
    }
}

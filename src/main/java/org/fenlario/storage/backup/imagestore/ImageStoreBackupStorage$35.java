/*
 * Blocking task that asks the image store for an image's size and answers a
 * GetImageSizeOnBackupStorageMsg. call runs the SetThreadContextAspect before advice, then hands a
 * closure to the LogSafeAspect around advice, which reaches call_aroundBody0. That body posts the
 * GetImageInfoCmd to the imginfo-sync endpoint and waits up to 5 seconds. It then fills the reply
 * with the size or an error and sends it over the storage's bus. This type holds its own
 * thread-context and mask-word fields and exposes each through public ajc$interField getters and
 * setters. The sync signature and the name are both keyed on the command's image UUID.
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
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageReply;

class ImageStoreBackupStorage$35 implements SyncTask<Object> {
    final ImageStoreBackupStorage storage;
    private final ImageStoreBackupStorageCommands.GetImageInfoCmd cmd;
    private final GetImageSizeOnBackupStorageReply reply;
    private final GetImageSizeOnBackupStorageMsg msg;
    // fields introduced by the HasThreadContext and PassMaskWords aspects
    public Map<String, String> threadContext;
    public List<String> threadContextStack;
    public Map<Object, Object> taskContext;
    public Map<String, String> maskWords;

    ImageStoreBackupStorage$35(ImageStoreBackupStorage imageStoreBackupStorage, ImageStoreBackupStorageCommands.GetImageInfoCmd getImageInfoCmd, GetImageSizeOnBackupStorageReply getImageSizeOnBackupStorageReply, GetImageSizeOnBackupStorageMsg getImageSizeOnBackupStorageMsg) {
        this.storage = imageStoreBackupStorage;
        this.cmd = getImageInfoCmd;
        this.reply = getImageSizeOnBackupStorageReply;
        this.msg = getImageSizeOnBackupStorageMsg;
        // The four context fields are initialised first, so they are in place before the after
        // advice below runs. The finally block makes sure the PassMaskWordsAspect advice runs even
        // if the HasThreadContextAspect advice throws.
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
        PassMaskWordsAspect.ajc$interFieldInit$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(this);
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        // Example: image UUID u1 gives get-image-size-thdf-for-image-u1. getName returns the same
        // string.
        return String.format("get-image-size-thdf-for-image-%s", new Object[]{this.cmd.imageUuid});
    }

    @Override
    public Object call() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$1$93be3762(this);
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] os = new Object[1];
        // The closure needs only the task, so the array has one slot.
        os[0] = this;
        return aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$3$512dba2(this,
                new ImageStoreBackupStorage$35$AjcClosure1(os));
    }

    public String getName() {
        return getSyncSignature();
    }

    public int getSyncLevel() {
        // Returns a fixed level of 20 for every instance, whatever the image.
        return 20;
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

    // actual body of call(), executed inside the LogSafeAspect around advice
    static final Object call_aroundBody0(ImageStoreBackupStorage$35 task) {
        // Blocking JSON POST of cmd to the URL built from /imagestore/imginfo-sync/, parsed as
        // ImageInfoResponse with a 5-second limit. The calling thread waits here for the answer.
        ImageStoreBackupStorageCommands.ImageInfoResponse rsp = (ImageStoreBackupStorageCommands.ImageInfoResponse) task.storage.restf.syncJsonPost(task.storage.buildUrl("/imagestore/imginfo-sync/"), task.cmd, ImageStoreBackupStorageCommands.ImageInfoResponse.class, TimeUnit.SECONDS, 5L);
        if (rsp.isSuccess()) {
            task.reply.setSize(rsp.size);
        } else {
            // The error text is passed as an argument to the %s format rather than used as the
            // format itself, so percent signs in it are not read as directives.
            task.reply.setError(Platform.operr("%s", rsp.getError()));
        }
        // One reply is sent per call on either branch, and the method returns null.
        task.storage.bus.reply(task.msg, task.reply);
        return null;
    }
}

/*
 * Runs as a SyncTask that asks the image store for an image's size over a blocking JSON POST and
 * answers a SyncImageSizeOnBackupStorageMsg with the result. The sync signature and the name are
 * the same string, built from the command's image UUID. call() runs the thread-context
 * before-advice, then LogSafeAspect's around-advice over a closure. That closure runs
 * call_aroundBody0, which posts the command, fills the reply and sends it on the bus. The public
 * map and list fields hold per-task state for HasThreadContextAspect and PassMaskWordsAspect. They
 * are read and written through the interField accessors and set up in the constructor.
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
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageReply;

class ImageStoreBackupStorage$43 implements SyncTask<Object> {

    final ImageStoreBackupStorage this$0;
    /**
     * Command posted to the image store; its imageUuid also builds the sync signature.
     */
    private final ImageStoreBackupStorageCommands.GetImageInfoCmd cmd;
    /**
     * Filled in by the body on either branch and then sent as the answer to msg.
     */
    private final SyncImageSizeOnBackupStorageReply reply;
    private final SyncImageSizeOnBackupStorageMsg msg;
    /**
     * This field and the three below are per-task state carried by the aspects, not used by the
     * body itself.
     */
    public Map<String, String> threadContext;
    public List<String> threadContextStack;
    public Map<Object, Object> taskContext;
    public Map<String, String> maskWords;

    @Override
    public String getSyncSignature() {
      // Example: for imageUuid abc the signature is sync-image-size-thdf-for-image-abc, and
      // getName returns the same string.
      return String.format("sync-image-size-thdf-for-image-%s", cmd.imageUuid);
    }

    @Override
    public int getSyncLevel() {
      // Fixed at 20 for every task of this kind.
      return 20;
    }

    @Override
    public String getName() {
      return this.getSyncSignature();
    }

    @Override
    public Object call() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$1$93be3762(this);
      LogSafeAspect aspect = LogSafeAspect.aspectOf();
      Object[] args = new Object[1];
      args[0] = this;
      // Returns whatever the LogSafeAspect advice returns; the body itself always returns null.
      return aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$3$512dba2(this,
              new ImageStoreBackupStorage$43$AjcClosure1(args));
    }

    /**
     * Accessor pairs from here down let HasThreadContextAspect and PassMaskWordsAspect get and set
     * the per-task fields.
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

    static final Object call_aroundBody0(ImageStoreBackupStorage$43 task) {
      // Blocking POST of cmd to /imagestore/imginfo-sync/ on the storage's URL, with a 5-second
      // timeout, parsed as an ImageInfoResponse.
      ImageStoreBackupStorageCommands.ImageInfoResponse rsp = task.this$0.restf.syncJsonPost(
              task.this$0.buildUrl(
          "/imagestore/imginfo-sync/"),
              task.cmd,
              ImageStoreBackupStorageCommands.ImageInfoResponse.class,
              TimeUnit.SECONDS, 5L);

      // A response that reports failure becomes an operation error carrying its error text, and no
      // sizes are set.
      if (!rsp.isSuccess()) {
        task.reply.setError(Platform.operr(
                "operation error, because:%s", rsp.getError()));
      } else {
        // rsp.size becomes the actual size and rsp.virtualsize the size. For example, size 2048
        // and virtualsize 8192 give actualSize 2048 and size 8192.
        task.reply.setActualSize(rsp.size);
        task.reply.setSize(rsp.virtualsize);
      }
      // Both branches reach this line, so the message is answered whenever the POST returns a
      // response.
      task.this$0.bus.reply(task.msg, task.reply);
      return null;
    }

    /**
     * The outer storage, command, reply and message are stored before the aspect field
     * initializers and after-advice run.
     */
    ImageStoreBackupStorage$43(final ImageStoreBackupStorage this$0, final ImageStoreBackupStorageCommands.GetImageInfoCmd cmd, final SyncImageSizeOnBackupStorageReply reply, final SyncImageSizeOnBackupStorageMsg msg) {
        this.this$0 = this$0;
        this.cmd = cmd;
        this.reply = reply;
        this.msg = msg;
        // initialize the fields introduced by the thread-context and mask-word aspects
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
        PassMaskWordsAspect.ajc$interFieldInit$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(this);
        // The finally makes the PassMaskWordsAspect after-advice run even if the thread-context
        // after-advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }
}

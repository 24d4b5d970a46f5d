/*
 * Runs one synchronous reclaim request against the storage's REST endpoint as a SyncTask. call
 * first sets thread context and then goes through LogSafeAspect around advice into doCall. doCall
 * posts the garbage-collector command, fills the reply from the response, adjusts capacity and
 * answers the message. Tasks are grouped by a signature built from the storage UUID, at a fixed
 * sync level of 10. The four public context fields are read and written through the aspect
 * accessor methods and are initialised in the constructor before the after advice runs.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.Platform;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;

class ImageStoreBackupStorage$18 implements org.fenlario.core.thread.SyncTask<Object> {

    /**
     * Supplies the REST client, URL builder, capacity update and message bus used by doCall.
     */
    final ImageStoreBackupStorage storage;

    private final ImageStoreBackupStorageCommands.RunGarbageCollectorCmd cmd;

    /**
     * Filled in by doCall with either an error or the freed byte count, then sent for msg.
     */
    private final ReclaimSpaceFromImageStoreReply reply;

    private final ReclaimSpaceFromImageStoreMsg msg;

    /**
     * Thread-context map kept for HasThreadContextAspect and reached through the interFieldGet/Set
     * methods below.
     */
    public Map<String, String> threadContext;

    public List<String> threadContextStack;

    public Map<Object, Object> taskContext;

    /**
     * Mask words kept for PassMaskWordsAspect.
     */
    public Map<String, String> maskWords;

/**
 * AOP Advice Methos
 */
    
    @Override
    public Object call() {
        // Thread context is applied before LogSafeAspect wraps doCall.
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$1$93be3762(this);
        return org.fenlario.core.aspect.LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$3$512dba2(this, new ImageStoreBackupStorage$18$AjcClosure1(new Object[]{ this }));
    }

    
    /**
     * Blocks on a JSON POST to the gc-sync path with a ten-minute timeout and reads the body as
     * RunGarbageCollectorResponse.
     */
    static final Object doCall(ImageStoreBackupStorage$18 this$18) {ImageStoreBackupStorageCommands.RunGarbageCollectorResponse ret = ((ImageStoreBackupStorageCommands.RunGarbageCollectorResponse) this$18.storage.restf.syncJsonPost(this$18.storage.buildUrl("/imagestore/gc-sync/"), this$18.cmd, ImageStoreBackupStorageCommands.RunGarbageCollectorResponse.class, TimeUnit.MINUTES, 10));
        // On failure only the error is set, and freed bytes and capacity are left untouched.
        if (!ret.isSuccess()) {
            this$18.reply.setError(Platform.operr("reclaim imagestore error, because:%s", ret.getError()));
        } else {
            this$18.reply.setFreedSpaceInBytes(ret.getFreed());
            // A positive freed amount adds to available capacity while total is unchanged:
            // available 400 plus freed 150 gives 550.
            if (ret.getFreed() > 0) {
                this$18.storage.updateCapacity(this$18.storage.self.getTotalCapacity(), this$18.storage.self.getAvailableCapacity() + ret.getFreed());
            }
        }

        // The reply goes out on both branches, so the sender gets an answer whether or not the
        // collector succeeded; call then returns null.
        this$18.storage.bus.reply(this$18.msg, this$18.reply);
        return null;
    }

    public String getSyncSignature() {
        // Every task for the same storage UUID gets the same signature; a UUID abc gives
        // reclaim-imagestore-thdf-for-bs-abc.
        return String.format("reclaim-imagestore-thdf-for-bs-%s", storage.self.getUuid());
    }

    public int getSyncLevel() {
        // Constant for every instance; it does not depend on the storage.
        return 10;
    }

    @Override
    public String getName() {
        // The name is the signature, so both carry the storage UUID.
        return getSyncSignature();
    }

    /**
     * Each accessor pair lets an aspect read or replace one context field by assigning the
     * reference directly.
     */
    public java.util.Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext() {
        return this.threadContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(java.util.Map threadContext) {
        this.threadContext = threadContext;
    }

    public java.util.List ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack() {
        return this.threadContextStack;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(java.util.List threadContextStack) {
        this.threadContextStack = threadContextStack;
    }

    public java.util.Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext() {
        return this.taskContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(java.util.Map taskContext) {
        this.taskContext = taskContext;
    }

    public java.util.Map ajc$interFieldGet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords() {
        return this.maskWords;
    }

    public void ajc$interFieldSet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(java.util.Map maskWords) {
        this.maskWords = maskWords;
    }

    ImageStoreBackupStorage$18(ImageStoreBackupStorage storage, ImageStoreBackupStorageCommands.RunGarbageCollectorCmd cmd, ReclaimSpaceFromImageStoreReply reply, ReclaimSpaceFromImageStoreMsg msg)  {
        super();
        this.storage = storage;
        this.cmd = cmd;
        this.reply = reply;
        this.msg = msg;
// Each aspect initialises its field before any after advice reads it.
HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
PassMaskWordsAspect.ajc$interFieldInit$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(this);
// The finally makes the PassMaskWords after advice run even if the thread-context advice throws.
try { org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this); } finally { org.fenlario.header.PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this); } 
    }

        }

/*
 * The completion handed to syncImage by SyncImageTask. It turns the sync result into a bus reply
 * to the original message and then frees the task chain. success takes this path: thread-context
 * before advice, then AsyncBackupAspect's around advice via SyncImageCompletionSuccessClosure,
 * then successSingleCall under CompletionSingleCallAspect via
 * SyncImageCompletionSuccessBodyClosure, and finally successBody. fail follows the same two-layer
 * path through the Fail closures into failBody. Both bodies share the msg, reply and chain fields
 * set at construction.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreMsg;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreReply;

class SyncImageCompletion extends Completion {
	final SyncImageTask outerTask;

    private final SyncImageBetweenImageStoreMsg msg;
    private final SyncImageBetweenImageStoreReply reply;

    private final SyncTaskChain chain;

    SyncImageCompletion(SyncImageTask outer, AsyncBackup asyncBackup, AsyncBackup[] backups, SyncImageBetweenImageStoreMsg msg, SyncImageBetweenImageStoreReply reply, SyncTaskChain chain) {
        super(asyncBackup, backups);
        this.outerTask = outer;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * On success the reply object is sent as built, with no error set.
     */
    final static void successBody(SyncImageCompletion com$) {
        com$.outerTask.storageManager.bus.reply(com$.msg, com$.reply);
        // chain.next() comes after the reply in both bodies, so the chain moves on only once the
        // caller has been answered.
        com$.chain.next();
    }

    // runs the success body under the single-call guard
    static final void successSingleCall(SyncImageCompletion com$) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = com$;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(com$, new SyncImageCompletionSuccessBodyClosure(args));
    }

    @Override
    public void success() {
        // Trace: success, then SuccessClosure.run, then successSingleCall, then
        // SuccessBodyClosure.run, then successBody.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SyncImageCompletionSuccessClosure(args));
    }

    final static void failBody(SyncImageCompletion com$, ErrorCode errorCode) {
        // The error must be set before the reply is sent, or the caller would get a reply that
        // carries no error.
        com$.reply.setError(errorCode);
        com$.outerTask.storageManager.bus.reply(com$.msg, com$.reply);
        com$.chain.next();
    }

    // runs the fail body under the single-call guard
    static final void failSingleCall(SyncImageCompletion com$, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = com$;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(com$, new SyncImageCompletionFailBodyClosure(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Trace: fail, then FailClosure.run, then failSingleCall, then FailBodyClosure.run, then
        // failBody. The error code rides at index 1 at each layer.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SyncImageCompletionFailClosure(args));
    }
}

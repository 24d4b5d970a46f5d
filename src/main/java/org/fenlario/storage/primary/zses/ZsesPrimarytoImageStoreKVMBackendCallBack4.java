/*
 * Turns the reply to a CheckBitsCmd call into a Boolean for the caller's completion, and fails the
 * completion on either kind of error.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.core.Platform;

/**
 * Answers whether the storage agent found the bits at the path on the host.
 */
class ZsesPrimarytoImageStoreKVMBackendCallBack4 extends CloudBusCallBack {
    private final ReturnValueCompletion<Boolean> completion;

    ZsesPrimarytoImageStoreKVMBackendCallBack4(ReturnValueCompletion<Boolean> completion) {
        // The completion goes to the superclass with no AsyncBackup objects and is also kept here
        // for runBody.
        super(completion, new AsyncBackup[0]);
        this.completion = completion;
    }

    @Override
    public void run(MessageReply reply) {
        // run() does no checking itself: it packs this callback and the reply into a closure and
        // hands them to AsyncBackupAspect's around advice. runBody holds the reply handling.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new ZsesPrimarytoImageStoreKVMBackendCallBack4Closure(new Object[]{this, reply}));
    }

    static final void runBody(ZsesPrimarytoImageStoreKVMBackendCallBack4 self, MessageReply reply) {
        // A failed bus reply passes its own error on unchanged. An agent that answered but
        // reported failure is wrapped as an operation error below.
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }
        ZsesPrimarytoImageStoreKVMBackend.CheckBitsRsp rsp = ((KVMHostAsyncHttpCallReply) reply).toResponse(ZsesPrimarytoImageStoreKVMBackend.CheckBitsRsp.class);
        if (!rsp.isSuccess()) {
            self.completion.fail(Platform.operr(rsp.getError()));
            return;
        }
        self.completion.success(rsp.existing);
    }
}

/*
 * Reports the result of creating a temporary template from a volume on the KVM host through a
 * ReturnValueCompletion of String. The image UUID is used only in the failure message, and the
 * temporary template path only as the success value. run hands the reply to run_aroundBody0
 * through a closure. Each outcome calls the completion once, and nothing is sent on the bus.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.primary.nfs.NfsPrimaryStorageKVMBackendCommands;

class NfsPrimaryStorageImageStoreBackend$4 extends CloudBusCallBack {
    private final ReturnValueCompletion<String> completion;
    private final String imageUuid;
    private final String temporaryTemplatePath;

    final NfsPrimaryStorageImageStoreBackend backend;

    NfsPrimaryStorageImageStoreBackend$4(NfsPrimaryStorageImageStoreBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion<String> completion, String imageUuid, String temporaryTemplatePath) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        this.imageUuid = imageUuid;
        this.temporaryTemplatePath = temporaryTemplatePath;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body under the async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new NfsPrimaryStorageImageStoreBackend$4$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(NfsPrimaryStorageImageStoreBackend$4 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }

        // This is reached only after bus success. The reply must be a KVMHostAsyncHttpCallReply,
        // or the cast throws ClassCastException.
        NfsPrimaryStorageKVMBackendCommands.CreateTemplateFromVolumeRsp rsp = ((KVMHostAsyncHttpCallReply) reply)
                .toResponse(NfsPrimaryStorageKVMBackendCommands.CreateTemplateFromVolumeRsp.class);
        if (!rsp.isSuccess()) {
            // With imageUuid abc and agent error no space, the message reads failed to create
            // encrypted temporary snapshot image template[uuid:abc], because no space.
            self.completion.fail(Platform.operr(
                    "failed to create encrypted temporary snapshot image template[uuid:%s], because %s",
                    self.imageUuid, rsp.getError()));
            return;
        }

        // The success value is the path given at construction; nothing from the response is used
        // beyond its success flag.
        self.completion.success(self.temporaryTemplatePath);
    }
}

/*
 * Handles the bus reply to a create-volume-from-cache command sent to a KVM host, and ends a
 * ReturnValueCompletion either with an error or with the install URL of the command that was sent.
 * run passes the reply first to SetThreadContextAspect, then to AsyncBackupAspect wrapped in a
 * CreateVolumeFromCacheCallBackClosure, whose run calls the static runBody and so handleReply.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class CreateVolumeFromCacheCallBack extends CloudBusCallBack {



    /**
     * Each branch of handleReply ends this completion once and then returns, so no path reports
     * twice.
     */
    private final ReturnValueCompletion completion;
    private final VolumeInventory volume;
    private final ImageCacheInventory image;
    /**
     * Kept only so that success can report the install URL this command asked for.
     */
    private final ZsesPrimarytoImageStoreKVMBackend.CreateVolumeFromCacheCmd cmd;

    CreateVolumeFromCacheCallBack(ReturnValueCompletion completion, VolumeInventory volume, ImageCacheInventory image, ZsesPrimarytoImageStoreKVMBackend.CreateVolumeFromCacheCmd cmd) {
        super(completion);
        this.completion = completion;
        this.volume = volume;
        this.image = image;
        this.cmd = cmd;
        // Runs after every field is assigned, so the hook is handed a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the reply is handled through the thread-context and async-backup aspects
    @Override
    public void run(MessageReply reply) {
        // The thread-context hook runs before the around hook, so the body runs with that context
        // already set.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new CreateVolumeFromCacheCallBackClosure(new Object[]{this, reply}));
    }

    /**
     * Static entry point that the closure calls, since handleReply is private.
     */
    static final void runBody(CreateVolumeFromCacheCallBack self, MessageReply reply) {
        self.handleReply(reply);
    }

    private void handleReply(MessageReply reply) {
        // A bus-level failure, such as an unreachable host, passes its error on unchanged and no
        // response body is read.
        if (!reply.isSuccess()) {
            completion.fail(reply.getError());
            return;
        }

        // Assumes the reply is a KVMHostAsyncHttpCallReply; any other reply type throws
        // ClassCastException here.
        ZsesPrimarytoImageStoreKVMBackend.CreateVolumeFromCacheRsp rsp = ((KVMHostAsyncHttpCallReply) reply).toResponse(ZsesPrimarytoImageStoreKVMBackend.CreateVolumeFromCacheRsp.class);
        if (!rsp.isSuccess()) {
            // An agent-side failure is wrapped with the volume's uuid, the cached image's image
            // uuid and the agent's error text.
            ErrorCode err = Platform.operr("fails to create root volume[uuid:%s] from cached image[path:%s] because %s", volume.getUuid(), image.getImageUuid(), rsp.getError());
            completion.fail(err);
            return;
        }

        // The result comes from the command, not from the response.
        completion.success(cmd.getInstallUrl());
    }
}

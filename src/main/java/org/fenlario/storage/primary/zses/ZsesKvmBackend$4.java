/*
 * Completion for creating an empty volume on a KVM host. On success it reports the install URL
 * from the command that was sent, not anything from the response. On failure it wraps the host
 * error in a new operation error naming the volume uuid, volume name and host uuid. Both callbacks
 * set the thread context, then pass through the AsyncBackup and CompletionSingleCall
 * around-advices by way of closures before their aroundBody method runs.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.VolumeInventory;

class ZsesKvmBackend$4 extends ReturnValueCompletion<ZsesKvmBackend.CreateEmptyVolumeRsp> {
    final /* synthetic */ ZsesKvmBackend this$0;
    private final /* synthetic */ ReturnValueCompletion val$completion;
    private final /* synthetic */ ZsesKvmBackend.CreateEmptyVolumeCmd val$cmd;
    private final /* synthetic */ VolumeInventory val$volume;
    private final /* synthetic */ String val$hostUuid;

    /**
     * cmd, volume and hostUuid are kept only to build the success value and the error message.
     */
    ZsesKvmBackend$4( ZsesKvmBackend zsesKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, ReturnValueCompletion returnValueCompletion, ZsesKvmBackend.CreateEmptyVolumeCmd createEmptyVolumeCmd, VolumeInventory volumeInventory, String string) {
        super(asyncBackup, asyncBackupArray);
        this.this$0 = zsesKvmBackend;
        this.val$completion = returnValueCompletion;
        this.val$cmd = createEmptyVolumeCmd;
        this.val$volume = volumeInventory;
        this.val$hostUuid = string;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2( this);
    }

    @Override
    public void success(ZsesKvmBackend.CreateEmptyVolumeRsp rsp) {
        // The before-advice runs ahead of the advice chain, so the body runs with the thread
        // context set.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d( this);
        // AsyncBackup aspect -> CompletionSingleCall aspect -> success_aroundBody0
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57( this, new ZsesKvmBackend$4$AjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36( this);
        // AsyncBackup aspect -> CompletionSingleCall aspect -> fail_aroundBody4
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c( this, new ZsesKvmBackend$4$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * The response argument is ignored; the caller receives whatever install URL the command
     * carried when it was built.
     */
    static final void success_aroundBody0(ZsesKvmBackend$4 self, ZsesKvmBackend.CreateEmptyVolumeRsp returnValue) {
        self.val$completion.success(self.val$cmd.getInstallUrl());
    }

    /**
     * Bridge between the two advices; the closure built here runs success_aroundBody0.
     */
    static final void success_aroundBody2(ZsesKvmBackend$4 self, ZsesKvmBackend.CreateEmptyVolumeRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1( self, new ZsesKvmBackend$4$AjcClosure1(new Object[]{self, rsp}));
    }

    static final void fail_aroundBody4(ZsesKvmBackend$4 self, ErrorCode errorCode) {
        // Example: volume uuid v1 named data on host h1 gives "unable to create an empty
        // volume[uuid:v1, name:data] on the kvm host[uuid:h1]", with the host error attached
        // through causedBy.
        self.val$completion.fail(Platform.operr("unable to create an empty volume[uuid:%s, name:%s] on the kvm host[uuid:%s]", new Object[]{self.val$volume.getUuid(), self.val$volume.getName(), self.val$hostUuid}).causedBy(errorCode));
    }

    /**
     * Bridge between the two advices; the closure built here runs fail_aroundBody4.
     */
    static final void fail_aroundBody6(ZsesKvmBackend$4 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c( self, new ZsesKvmBackend$4$AjcClosure5(new Object[]{self, errorCode}));
    }
}

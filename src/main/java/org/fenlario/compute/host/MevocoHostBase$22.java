/*
 * Adapts the agent's VolumeAgentResponse to a Completion. A failed HTTP call and an unsuccessful
 * agent answer both end in completion.fail; only a successful answer calls completion.success.
 * Each entry point applies the thread-context aspect first. It then runs its static body through
 * the async-backup aspect, using MevocoHostBase$22$AjcClosure1 for failure and AjcClosure3 for
 * success.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

/**
 * Callback for setting a volume's bandwidth through the KVM agent. The outcome goes to the
 * completion given to setVolumeQos, not to the bus.
 */
class MevocoHostBase$22 extends JsonAsyncRESTCallback<MevocoKVMAgentCommands.VolumeAgentResponse> {
    final MevocoHostBase host;
    private final Completion completion;

    MevocoHostBase$22(MevocoHostBase base, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.host = base;
        this.completion = completion;
        // Thread-context after advice, run once the completion field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        // Closure state is {this, err}; AjcClosure1 casts index 1 back to ErrorCode.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$22$AjcClosure1(new Object[]{this, err}));
    }

    @Override
    public void success(MevocoKVMAgentCommands.VolumeAgentResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        // ret sits at index 1 for AjcClosure3, which casts it back to VolumeAgentResponse.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$22$AjcClosure3(new Object[]{this, ret}));
    }

    public Class<MevocoKVMAgentCommands.VolumeAgentResponse> getReturnClass() {
        return MevocoKVMAgentCommands.VolumeAgentResponse.class;
    }

    static final void fail_aroundBody0(MevocoHostBase$22 callback, ErrorCode err) {
        // The HTTP-level error is passed on as is, without being wrapped in an operation error.
        callback.completion.fail(err);
    }

    /**
     * An agent answer with success false fails the completion with the agent's message.
     */
    static final void success_aroundBody2(MevocoHostBase$22 callback, MevocoKVMAgentCommands.VolumeAgentResponse ret) {
        if (!ret.isSuccess()) {
            callback.completion.fail(Platform.operr("operation error, because:%s", new Object[]{ret.getError()}));
            return;
        }
        callback.completion.success();
    }
}

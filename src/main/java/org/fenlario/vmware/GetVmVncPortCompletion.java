/*
 * Answers an ESXGetVmVncSettingsMsg with the VNC port once a lookup completes with an Integer.
 * success(port) and fail(errorCode) each run SetThreadContextAspect's before advice, then
 * AsyncBackupAspect's around advice with AjcClosure3 or AjcClosure7. Those closures call
 * success_aroundBody2 or fail_aroundBody6, which wrap CompletionSingleCallAspect's around advice
 * around AjcClosure1 or AjcClosure5. The innermost bodies write either the port or the error into
 * the one shared reply and send it on the host's bus.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class GetVmVncPortCompletion extends ReturnValueCompletion<Integer> {
    private final ESXGetVmVncSettingsReply reply;
    private final ESXGetVmVncSettingsMsg msg;
    final ESXHost esxHost;

    /**
     * Like the console-address completion, this takes reply before msg.
     */
    GetVmVncPortCompletion(ESXHost host, AsyncBackup backup, AsyncBackup[] rollback, ESXGetVmVncSettingsReply reply, ESXGetVmVncSettingsMsg msg) {
        super(backup, rollback);
        this.esxHost = host;
        this.reply = reply;
        this.msg = msg;
        // Called only after all fields are assigned, so the after advice gets a complete
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(Integer port) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // The port sits in slot 1 because the success closures read their value from state index
        // 1.
        os[1] = port;
        // Uses the same AsyncBackupAspect and SetThreadContextAspect advice entries as
        // GetVmConsoleAddressCompletion.success.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new GetVmVncPortCompletion$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new GetVmVncPortCompletion$AjcClosure7(os));
    }

    // actual reply, run innermost through the aspect closures
    static final void success_aroundBody0(GetVmVncPortCompletion completion, Integer port) {
        // Example: success(5900) sets only the port to 5900 and sends the reply, with no protocol
        // or host IP added.
        completion.reply.setPort(port);
        completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(GetVmVncPortCompletion completion, Integer port) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = port;
        // The port is written and sent only if this advice proceeds into AjcClosure1.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new GetVmVncPortCompletion$AjcClosure1(os));
    }

    static final void fail_aroundBody4(GetVmVncPortCompletion completion, ErrorCode errorCode) {
        // On failure only the error is set; the port field stays as the reply already had it.
        completion.reply.setError(errorCode);
        completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(GetVmVncPortCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new GetVmVncPortCompletion$AjcClosure5(os));
    }
}

/*
 * Answers a GetVmConsoleAddressFromHostMsg with a VNC console location once a port lookup
 * completes with an Integer. success(port) and fail(errorCode) each run SetThreadContextAspect's
 * before advice, then AsyncBackupAspect's around advice with AjcClosure3 or AjcClosure7. Those
 * closures call success_aroundBody2 or fail_aroundBody6, which wrap CompletionSingleCallAspect's
 * around advice around AjcClosure1 or AjcClosure5. The innermost bodies, success_aroundBody0 and
 * fail_aroundBody4, fill the single shared reply and send it on the host's bus.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.GetVmConsoleAddressFromHostMsg;
import org.fenlario.header.host.GetVmConsoleAddressFromHostReply;

class GetVmConsoleAddressCompletion extends ReturnValueCompletion<Integer> {
    private final GetVmConsoleAddressFromHostReply reply;
    private final GetVmConsoleAddressFromHostMsg msg;
    final ESXHost esxHost;

    /**
     * Takes reply before msg, the reverse of the message-first order in the detach and destroy
     * completions, so callers must match this order.
     */
    GetVmConsoleAddressCompletion(ESXHost host, AsyncBackup backup, AsyncBackup[] rollback, GetVmConsoleAddressFromHostReply reply, GetVmConsoleAddressFromHostMsg msg) {
        super(backup, rollback);
        this.esxHost = host;
        this.reply = reply;
        this.msg = msg;
        // Called only after every field is set, so the after advice sees a complete object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(Integer port) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // The port goes in slot 1 because the success closures read their value from state index
        // 1; moving it would hand them the wrong object.
        os[1] = port;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new GetVmConsoleAddressCompletion$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // The error code shares slot 1 with the success path's port, matching where the fail
        // closures read it.
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new GetVmConsoleAddressCompletion$AjcClosure7(os));
    }

    // actual reply, run innermost through the aspect closures
    static final void success_aroundBody0(GetVmConsoleAddressCompletion completion, Integer port) {
        // Example: success(5901) produces a reply with port 5901, protocol "vnc" and the host's
        // management IP, then sends it.
        completion.reply.setPort(port);
        completion.reply.setProtocol("vnc");
        // The host address is read from the host's self record when the reply is built, not at
        // construction.
        completion.reply.setHostIp(completion.esxHost.self.getManagementIp());
        completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(GetVmConsoleAddressCompletion completion, Integer port) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = port;
        // The reply is filled and sent only if this advice proceeds into AjcClosure1.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new GetVmConsoleAddressCompletion$AjcClosure1(os));
    }

    static final void fail_aroundBody4(GetVmConsoleAddressCompletion completion, ErrorCode errorCode) {
        // On failure only the error is set; port, protocol and host IP stay as the reply already
        // had them.
        completion.reply.setError(errorCode);
        completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(GetVmConsoleAddressCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new GetVmConsoleAddressCompletion$AjcClosure5(os));
    }
}

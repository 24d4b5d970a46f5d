/*
 * Completion that answers a GetVmConsoleAddressFromHostMsg from a VncSettings result, sending its
 * reply over the host's bus. Its call chain matches ESXHost$11: a SetThreadContextAspect before
 * advice, then AsyncBackupAspect around advice through one closure, then
 * CompletionSingleCallAspect around advice through another, before the body runs. On success the
 * reply receives port, protocol, host IP and path; on failure it receives the error code. Both
 * paths send the same reply object to msg, and they use the same advice methods as ESXHost$11.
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

class ESXHost$12 extends ReturnValueCompletion<VMwareHelper.VncSettings> {
    final ESXHost host;
    private final GetVmConsoleAddressFromHostReply reply;
    private final GetVmConsoleAddressFromHostMsg msg;

    ESXHost$12(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, GetVmConsoleAddressFromHostReply reply,
            GetVmConsoleAddressFromHostMsg msg) {
        super(backup, backups);
        this.host = host;
        this.reply = reply;
        this.msg = msg;
        // This is called after reply and msg are assigned, so the advice sees both fields set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VMwareHelper.VncSettings vs) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = vs;
        // Slot 1 holds vs; AjcClosure3 passes it on as state[1] to success_aroundBody2, which
        // builds the array for AjcClosure1.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new ESXHost$12$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // The error code follows the same path: AjcClosure7, then fail_aroundBody6, then
        // AjcClosure5, and finally fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new ESXHost$12$AjcClosure7(args));
    }

    // body of success()
    static final void success_aroundBody0(ESXHost$12 completion, VMwareHelper.VncSettings vs) {
        completion.reply.setPort(vs.getPort());
        // Unlike ESXHost$11, the protocol from the settings is copied, and no version is set.
        completion.reply.setProtocol(vs.getProtocol());
        // The host IP always comes from self.getManagementIp(); the settings' hostname is not
        // consulted here, even when it is non-null.
        completion.reply.setHostIp(completion.host.self.getManagementIp());
        completion.reply.setPath(vs.getTicket());
        completion.host.bus.reply(completion.msg, completion.reply);
    }

    // wraps the success body in the single-call aspect
    static final void success_aroundBody2(ESXHost$12 completion, VMwareHelper.VncSettings vs) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = vs;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ESXHost$12$AjcClosure1(args));
    }

    // body of fail()
    static final void fail_aroundBody4(ESXHost$12 completion, ErrorCode errorCode) {
        // Only the error is set, and the reply goes out with no port, protocol or path added by
        // this completion.
        completion.reply.setError(errorCode);
        completion.host.bus.reply(completion.msg, completion.reply);
    }

    // wraps the fail body in the single-call aspect
    static final void fail_aroundBody6(ESXHost$12 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ESXHost$12$AjcClosure5(args));
    }
}

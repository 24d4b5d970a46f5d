/*
 * Completion that turns a VncSettings result into the reply for an ESXGetVmVncSettingsMsg and
 * sends it over the host's bus. success and fail each run a SetThreadContextAspect before advice
 * and then the AsyncBackupAspect around advice. Through a closure, that advice calls a second
 * static method, which wraps the actual body in CompletionSingleCallAspect advice through another
 * closure. On success the reply gets port, host, path and version from the settings; on failure it
 * gets only the error code. Both paths send the same reply object to msg.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class ESXHost$11 extends ReturnValueCompletion<VMwareHelper.VncSettings> {
    final ESXHost host;
    private final ESXGetVmVncSettingsReply reply;
    private final ESXGetVmVncSettingsMsg msg;

    ESXHost$11(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, ESXGetVmVncSettingsReply reply,
            ESXGetVmVncSettingsMsg msg) {
        super(backup, backups);
        this.host = host;
        this.reply = reply;
        this.msg = msg;
        // This is called after reply and msg are stored, so the advice sees a fully built
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VMwareHelper.VncSettings vs) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = vs;
        // Slot 1 carries vs; AjcClosure3 reads it back as state[1] and passes it to
        // success_aroundBody2, which packs it again for AjcClosure1.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new ESXHost$11$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // The error code takes the same route as vs in success: it goes through AjcClosure7, then
        // fail_aroundBody6 and AjcClosure5, and finally reaches fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new ESXHost$11$AjcClosure7(args));
    }

    // body of success(): falls back to the host's management IP when no hostname is known
    static final void success_aroundBody0(ESXHost$11 completion, VMwareHelper.VncSettings vs) {
        completion.reply.setPort(vs.getPort());
        // For example, settings whose getHostname() is null give a reply host equal to
        // self.getManagementIp(), while any non-null hostname is copied unchanged.
        completion.reply.setHost(vs.getHostname() != null ? vs.getHostname() : completion.host.self.getManagementIp());
        // The ticket from the settings is stored as the reply path.
        completion.reply.setPath(vs.getTicket());
        completion.reply.setVersion(vs.getEsxiVersion());
        completion.host.bus.reply(completion.msg, completion.reply);
    }

    // wraps the success body in the single-call aspect
    static final void success_aroundBody2(ESXHost$11 completion, VMwareHelper.VncSettings vs) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = vs;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ESXHost$11$AjcClosure1(args));
    }

    // body of fail()
    static final void fail_aroundBody4(ESXHost$11 completion, ErrorCode errorCode) {
        // Only the error is set here; the port, host, path and version fields stay as the reply
        // arrived.
        completion.reply.setError(errorCode);
        completion.host.bus.reply(completion.msg, completion.reply);
    }

    // wraps the fail body in the single-call aspect
    static final void fail_aroundBody6(ESXHost$11 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ESXHost$11$AjcClosure5(args));
    }
}

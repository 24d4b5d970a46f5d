/*
 * Handles the outcome of an asynchronous REST call that sets a VM's DNS on the hypervisor, and
 * answers the SetVmDnsOnHypervisorMsg that started it. The constructor keeps the host, the
 * prepared reply and the message, then records the current thread context. success and fail each
 * restore that context and run their static body inside the async-backup advice, through a
 * closure. Either body marks the shared reply with an error when the call went wrong, then sends
 * it over the host's bus, so each outcome answers the message once.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.vm.SetVmDnsOnHypervisorMsg;
import org.fenlario.header.vm.SetVmDnsOnHypervisorReply;

class MevocoHostBase$30 extends JsonAsyncRESTCallback<MevocoKVMAgentCommands.SetVmDnsResponse> {
    final MevocoHostBase host;
    /**
     * Filled in by whichever body runs; when the agent reports success it is sent without an error
     * being set.
     */
    private final SetVmDnsOnHypervisorReply reply;
    private final SetVmDnsOnHypervisorMsg msg;

    MevocoHostBase$30(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] destBackups, SetVmDnsOnHypervisorReply reply, SetVmDnsOnHypervisorMsg msg) {
        super(backup, destBackups);
        this.host = host;
        this.reply = reply;
        this.msg = msg;
        // Runs after the fields are assigned, capturing the thread context that the before-advice
        // in success and fail puts back on the callback's thread.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public Class<MevocoKVMAgentCommands.SetVmDnsResponse> getReturnClass() {
        return MevocoKVMAgentCommands.SetVmDnsResponse.class;
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // restore the thread context, then run the body inside the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$30$AjcClosure3(args));
    }

    @Override
    public void success(MevocoKVMAgentCommands.SetVmDnsResponse ret) {
        // restore the thread context, then run the body inside the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, ret};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$30$AjcClosure1(args));
    }

    static final void success_aroundBody0(MevocoHostBase$30 self, MevocoKVMAgentCommands.SetVmDnsResponse ret) {
        // An agent-side failure still arrives through success, so it is turned into an ErrorCode
        // here, with the agent's error text as its cause.
        if (!ret.isSuccess()) {
            ErrorCode err = new ErrorCode();
            err.setCause(Platform.operr("set vm dns failed: %s", ret.getError()));
            self.reply.setError(err);
        }
        self.host.bus.reply(self.msg, self.reply);
    }

    /**
     * The received ErrorCode is not set directly; it becomes the cause of a new ErrorCode, which
     * is what the reply carries.
     */
    static final void fail_aroundBody2(MevocoHostBase$30 self, ErrorCode errorCode) {
        ErrorCode err = new ErrorCode();
        err.setCause(errorCode);
        self.reply.setError(err);
        self.host.bus.reply(self.msg, self.reply);
    }
}

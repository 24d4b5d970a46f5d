/*
 * Handles the asynchronous answer to a host-level NIC QoS query made for an API request. On
 * success it copies whichever inbound and outbound limits the host returned into the API reply,
 * records them through the outer instance's system-tag setter, and replies. On failure it puts the
 * error on the reply and replies. The public success and fail methods pass control through the
 * thread-context, async-backup and single-call aspects, each wrapping the next step in a closure,
 * before the static bodies run. The reply and message captured at construction are shared by both
 * paths.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;
import org.fenlario.header.vm.APIGetNicQosMsg;
import org.fenlario.header.vm.APIGetNicQosReply;

class MevocoVmInstanceBase$24 extends ReturnValueCompletion<GetNicQosOnKVMHostReply> {
    final MevocoVmInstanceBase outer;
    /**
     * Filled in by whichever body runs and then sent as the answer to msg.
     */
    private final APIGetNicQosReply reply;
    private final APIGetNicQosMsg msg;

    MevocoVmInstanceBase$24(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, APIGetNicQosReply reply, APIGetNicQosMsg msg) {
        super(backup, backups);
        this.outer = base;
        this.reply = reply;
        this.msg = msg;
        // This hook runs last in the constructor, so it sees the fully initialised completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body through the async-backup aspect
    @Override
    public void success(GetNicQosOnKVMHostReply ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MevocoVmInstanceBase$24$AjcClosure3(new Object[]{this, ret}));
    }

    /**
     * Follows the same order as success: context hook first, then the async-backup aspect with a
     * closure that carries this completion and the error.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MevocoVmInstanceBase$24$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(MevocoVmInstanceBase$24 self, GetNicQosOnKVMHostReply ret) {
        // A null direction leaves that reply field unset. For example, a host reply with inbound
        // 1000 and outbound null sets only the inbound bandwidth.
        if (ret.getInbound() != null) {
            self.reply.setInboundBandwidth(ret.getInbound());
        }

        if (ret.getOutbound() != null) {
            self.reply.setOutboundBandwidth(ret.getOutbound());
        }

        // The setter gets outbound first, then inbound, both unfiltered, so a null direction
        // reaches it as null. The VM uuid comes from the original API message.
        self.outer.setNicQosSystemTag(ret.getOutbound(), ret.getInbound(), self.msg.getUuid());
        // Replying is the last step, so the caller gets the answer only after the tag call has
        // returned.
        self.outer.bus.reply(self.msg, self.reply);
    }

    // guards the success body so the completion is only called once
    static final void success_aroundBody2(MevocoVmInstanceBase$24 self, GetNicQosOnKVMHostReply ret) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new MevocoVmInstanceBase$24$AjcClosure1(new Object[]{self, ret}));
    }

    static final void fail_aroundBody4(MevocoVmInstanceBase$24 self, ErrorCode errorCode) {
        // No bandwidth fields are set on this path; only the error is added before replying to the
        // same message.
        self.reply.setError(errorCode);
        self.outer.bus.reply(self.msg, self.reply);
    }

    // guards the fail body so the completion is only called once
    static final void fail_aroundBody6(MevocoVmInstanceBase$24 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new MevocoVmInstanceBase$24$AjcClosure5(new Object[]{self, errorCode}));
    }
}

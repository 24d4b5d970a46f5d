/*
 * Completes a GetVmNicQosMsg once the host's NIC QoS values arrive. Both outcomes pass through two
 * layers of advice. success() and fail() go through async-backup advice into success_aroundBody2
 * or fail_aroundBody6, and these go through single-call advice into the real bodies; an AjcClosure
 * class carries each step. On success the reply takes the host values, the tag is rewritten and
 * the message is answered; on failure the reply carries the error.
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

class MevocoVmInstanceBase$23 extends ReturnValueCompletion<GetNicQosOnKVMHostReply> {
    private final GetVmNicQosMsg val$msg;
    /**
     * Reply object prepared by the caller; only its bandwidth fields or its error are set here
     * before it is sent.
     */
    private final GetVmNicQosReply val$reply;
    final MevocoVmInstanceBase this$0;

    MevocoVmInstanceBase$23(MevocoVmInstanceBase mevocoVmInstanceBase, AsyncBackup x0, AsyncBackup[] x1, GetVmNicQosReply getVmNicQosReply, GetVmNicQosMsg getVmNicQosMsg) {
        super(x0, x1);
        this.this$0 = mevocoVmInstanceBase;
        this.val$reply = getVmNicQosReply;
        this.val$msg = getVmNicQosMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Entry point for a successful host query; r reaches the body in the closure's argument array
     * at index 1.
     */
    @Override
    public void success(GetNicQosOnKVMHostReply r) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MevocoVmInstanceBase$23$AjcClosure3(new Object[]{this, r}));
    }

    /**
     * Entry point for a failed query; the error code takes the same two-layer path as success.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MevocoVmInstanceBase$23$AjcClosure7(new Object[]{this, errorCode}));
    }

    // body of success(), invoked through the single-call advice
    static final void success_aroundBody0(MevocoVmInstanceBase$23 self, GetNicQosOnKVMHostReply r) {
        // A null inbound or outbound leaves that reply field as the caller set it; for example, a
        // host that reports only outbound changes only the outbound field.
        if (r.getInbound() != null) {
            self.val$reply.setInboundBandwidth(r.getInbound());
        }
        if (r.getOutbound() != null) {
            self.val$reply.setOutboundBandwidth(r.getOutbound());
        }
        // The tag receives both raw host values, nulls included, keyed by the message's UUID:
        // outbound first, then inbound.
        self.this$0.setNicQosSystemTag(r.getOutbound(), r.getInbound(), self.val$msg.getUuid());
        // The message is answered only after the tag is written.
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }

    static final void success_aroundBody2(MevocoVmInstanceBase$23 self, GetNicQosOnKVMHostReply reply) {
        // Second layer: the single-call advice wraps the body, which it reaches through
        // AjcClosure1.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new MevocoVmInstanceBase$23$AjcClosure1(new Object[]{self, reply}));
    }

    // body of fail(), invoked through the single-call advice
    static final void fail_aroundBody4(MevocoVmInstanceBase$23 self, ErrorCode errorCode) {
        self.val$reply.setError(errorCode);
        // A failed query still answers the message, using the same reply object.
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }

    static final void fail_aroundBody6(MevocoVmInstanceBase$23 self, ErrorCode code) {
        // Matches success_aroundBody2 for the error path, reaching fail_aroundBody4 through
        // AjcClosure5.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new MevocoVmInstanceBase$23$AjcClosure5(new Object[]{self, code}));
    }
}

/*
 * Handles the agent's answer to a volume QoS query on a KVM host and answers the original
 * GetVolumeQosOnKVMHostMsg with the filled reply. Both fail and success first run a thread-context
 * before advice, then give a closure to the async-backup around advice. That closure leads to
 * fail_aroundBody0 or success_aroundBody2, which do the actual work. Both bodies share the reply
 * and msg captured at construction, and each body sends one reply on the bus.
 */
package org.fenlario.compute.host;

import org.apache.commons.lang.math.NumberUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.GetVolumeQosOnKVMHostMsg;
import org.fenlario.header.host.GetVolumeQosOnKVMHostReply;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class MevocoHostBase$18 extends JsonAsyncRESTCallback<MevocoKVMAgentCommands.VolumeAgentResponse> {
    final MevocoHostBase host;
    /**
     * Built by the caller and filled in here; whichever body runs sends this same instance.
     */
    private final GetVolumeQosOnKVMHostReply reply;
    private final GetVolumeQosOnKVMHostMsg msg;

    MevocoHostBase$18(MevocoHostBase base, AsyncBackup backup, AsyncBackup[] backups, GetVolumeQosOnKVMHostReply reply, GetVolumeQosOnKVMHostMsg msg) {
        super(backup, backups);
        this.host = base;
        this.reply = reply;
        this.msg = msg;
        // Called last, after all three fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$18$AjcClosure1(new Object[]{this, err}));
    }

    @Override
    public void success(MevocoKVMAgentCommands.VolumeAgentResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$18$AjcClosure3(new Object[]{this, ret}));
    }

    /**
     * Names the response type this callback expects from the agent.
     */
    public Class<MevocoKVMAgentCommands.VolumeAgentResponse> getReturnClass() {
        return MevocoKVMAgentCommands.VolumeAgentResponse.class;
    }

    static final void fail_aroundBody0(MevocoHostBase$18 callback, ErrorCode err) {
        // The error handed to fail is stored unchanged, unlike the success path, which wraps the
        // agent's error text with Platform.operr.
        callback.reply.setSuccess(false);
        callback.reply.setError(err);
        callback.host.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(MevocoHostBase$18 callback, MevocoKVMAgentCommands.VolumeAgentResponse ret) {
        // An agent-side failure marks the reply failed but does not return: any numeric values in
        // the response are still copied and the reply is still sent.
        if (!ret.isSuccess()) {
            callback.reply.setSuccess(false);
            callback.reply.setError(Platform.operr("operation error, because:%s", new Object[]{ret.getError()}));
        }
        // only numeric values reported by the agent are copied into the reply
        if (NumberUtils.isNumber(ret.bandWidth)) {
            // For example, a bandWidth of "1048576" becomes 1048576L, while null or non-numeric
            // text leaves this field of the reply untouched.
            callback.reply.setVolumeBandwidth(Long.valueOf(ret.bandWidth));
        }
        if (NumberUtils.isNumber(ret.bandWidthWrite)) {
            callback.reply.setVolumeBandwidthWrite(Long.valueOf(ret.bandWidthWrite));
        }
        if (NumberUtils.isNumber(ret.bandWidthRead)) {
            callback.reply.setVolumeBandwidthRead(Long.valueOf(ret.bandWidthRead));
        }
        if (NumberUtils.isNumber(ret.iopsTotal)) {
            callback.reply.setIopsTotal(Long.valueOf(ret.iopsTotal));
        }
        if (NumberUtils.isNumber(ret.iopsRead)) {
            callback.reply.setIopsRead(Long.valueOf(ret.iopsRead));
        }
        if (NumberUtils.isNumber(ret.iopsWrite)) {
            callback.reply.setIopsWrite(Long.valueOf(ret.iopsWrite));
        }
        // Reached on every path through this body, whether the agent succeeded or not.
        callback.host.bus.reply(callback.msg, callback.reply);
    }
}

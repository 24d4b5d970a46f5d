/*
 * Completion that answers a get-volume-QoS API request with QoS values or an error. success
 * applies the thread-context advice and then the async-backup around advice. Its closure reaches
 * success_aroundBody2, which goes through the single-call around advice to success_aroundBody0,
 * where the six QoS values are copied into the reply. fail takes the same route through
 * fail_aroundBody6 and fail_aroundBody4, which set the error on the reply. Each outcome sends one
 * bus reply to the original message and advances no task chain.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.APIGetVolumeQosMsg;
import org.fenlario.header.volume.APIGetVolumeQosReply;
import org.fenlario.header.volume.VolumeQos;

class MevocoVolumeBase$50
    extends ReturnValueCompletion<VolumeQos> {

    MevocoVolumeBase$50(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, APIGetVolumeQosReply reply, APIGetVolumeQosMsg msg) {
        this.base = base;
        this.reply = reply;
        this.msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VolumeQos bandWidths) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MevocoVolumeBase$50$AjcClosure3(new Object[] {
            this, bandWidths
        }));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is copied to a local so it can be packed into the closure's argument array
        // with this completion.
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MevocoVolumeBase$50$AjcClosure7(new Object[] {
            this, code
        }));
    }

    /**
     * Each VolumeQos getter fills the matching reply field: the total, write and read bandwidth,
     * then the total, read and write IOPS.
     */
    static final void success_aroundBody0(MevocoVolumeBase$50 completion, VolumeQos bandWidths) {
        completion.reply.setVolumeBandwidth(bandWidths.getTotalBandwidth());
        completion.reply.setVolumeBandwidthWrite(bandWidths.getWriteBandwidth());
        completion.reply.setVolumeBandwidthRead(bandWidths.getReadBandwidth());
        completion.reply.setIopsTotal(bandWidths.getTotalIOPS());
        completion.reply.setIopsRead(bandWidths.getReadIOPS());
        completion.reply.setIopsWrite(bandWidths.getWriteIOPS());
        // The reply goes out only after all six fields are set.
        completion.base.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(MevocoVolumeBase$50 completion, VolumeQos qos) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new MevocoVolumeBase$50$AjcClosure1(new Object[] {
            completion, qos
        }));
    }

    static final void fail_aroundBody4(MevocoVolumeBase$50 completion, ErrorCode errorCode) {
        // On failure only the error is set, so the QoS fields keep whatever the reply already
        // held.
        completion.reply.setError(errorCode);
        completion.base.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(MevocoVolumeBase$50 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new MevocoVolumeBase$50$AjcClosure5(new Object[] {
            completion, errorCode
        }));
    }

    private final APIGetVolumeQosMsg msg;
    private final APIGetVolumeQosReply reply;
    final MevocoVolumeBase base;
}

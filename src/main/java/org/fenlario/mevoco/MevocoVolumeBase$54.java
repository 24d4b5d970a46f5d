/*
 * Completion that answers an APIGetVolumeQosMsg. On success it copies total, write and read
 * bandwidth and IOPS from the VolumeQos into the reply; on failure it sets the error. In both
 * cases it sends that one reply for the original message, so the caller always receives exactly
 * one answer.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.APIGetVolumeQosMsg;
import org.fenlario.header.volume.APIGetVolumeQosReply;
import org.fenlario.header.volume.VolumeQos;

class MevocoVolumeBase$54 extends ReturnValueCompletion<VolumeQos> {
	MevocoVolumeBase$54(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, APIGetVolumeQosReply reply, APIGetVolumeQosMsg msg) {
		super(backup, backups);
		this.base = base;
		this.reply = reply;
		this.msg = msg;
	}

	final MevocoVolumeBase base;

	private final APIGetVolumeQosReply reply;

	private final APIGetVolumeQosMsg msg;

	@Override
    public void success(VolumeQos bandWidths) {
		reply.setVolumeBandwidth(bandWidths.getTotalBandwidth());
        reply.setVolumeBandwidthWrite(bandWidths.getWriteBandwidth());
        reply.setVolumeBandwidthRead(bandWidths.getReadBandwidth());
        reply.setIopsTotal(bandWidths.getTotalIOPS());
        reply.setIopsRead(bandWidths.getReadIOPS());
        reply.setIopsWrite(bandWidths.getWriteIOPS());
        base.bus.reply(msg, reply);
	}

	@Override
    public void fail(ErrorCode errorCode) {
		// Only the error is set here; the QoS fields stay as they were when the reply was built.
		reply.setError(errorCode);
        base.bus.reply(msg, reply);
	}
}

/*
 * Runs when a step of the download chain fails and answers the original message with an error.
 * handle sets the thread context, then passes the handler, error code and data map to the async
 * backup advice through a DownloadErrorBodyClosure, whose run calls errorBody.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;

class DownloadErrorHandler extends FlowErrorHandler {
	final DownloadDataVolumeFlow outer;

	private final DownloadDataVolumeToPrimaryStorageMsg msg;

	DownloadErrorHandler(DownloadDataVolumeFlow downloadDataVolumeFlow, AsyncBackup asyncBackup, AsyncBackup[] others, DownloadDataVolumeToPrimaryStorageMsg msg) {
		super(asyncBackup, others);
		outer = downloadDataVolumeFlow;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] state = new Object[] { this, errCode, data };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
				new DownloadErrorBodyClosure(state));
	}

	static final void errorBody(DownloadErrorHandler h, ErrorCode errCode, Map data) {
	// outer.reply is not used here, because it is set only when the download succeeds and can
	// still be null on this path.
	DownloadDataVolumeToPrimaryStorageReply reply = new DownloadDataVolumeToPrimaryStorageReply();
		reply.setError(errCode);
		// Only the error code is set on the reply, and the data map is not read.
		h.outer.storage.bus.reply(h.msg, reply);
}
}

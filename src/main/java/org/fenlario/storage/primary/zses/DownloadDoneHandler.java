/*
 * Runs when every step of the download chain has succeeded. handle sets the thread context and
 * passes a DownloadDoneBodyClosure to the async backup advice, which runs doneBody. doneBody
 * records a resource reference for the volume on the host, then sends the reply stored by
 * DownloadDataCompletion back on the bus.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeVO;

class DownloadDoneHandler extends FlowDoneHandler {

	final DownloadDataVolumeFlow outer;
	private final DownloadDataVolumeToPrimaryStorageMsg msg;
	DownloadDoneHandler(DownloadDataVolumeFlow downloadDataVolumeFlow, AsyncBackup asyncBackup, AsyncBackup[] others, DownloadDataVolumeToPrimaryStorageMsg msg) {
		super(asyncBackup, others);
		outer = downloadDataVolumeFlow;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] state = new Object[] { this, data };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
				new DownloadDoneBodyClosure(state));
	}

	static final void doneBody(DownloadDoneHandler h, Map data) {
	// The reference is typed with VolumeVO's simple class name and sized by the raw image size,
	// not the ratio-scaled requiredSize.
	h.outer.storage.createResourceRefVO(h.msg.getVolumeUuid(), VolumeVO.class.getSimpleName(), h.msg.getImage().getSize(), h.msg.getHostUuid());
	
			h.outer.storage.bus.reply(h.msg, h.outer.reply);
}
}

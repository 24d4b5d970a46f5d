/*
 * Syncs the volume's size after a resize by sending a SyncVolumeSizeMsg for volumeUuid.
 * MevocoVolumeBase$39$5$1 handles the reply and receives the uuid for its warning and resize for
 * encrypted CBD volumes.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.SyncVolumeSizeMsg;

class MevocoVolumeBase$39$5 extends NoRollbackFlow {
    String __name__;

    final MevocoVolumeBase$39 parent;

    MevocoVolumeBase$39$5(MevocoVolumeBase$39 parent, String volumeUuid, String primaryStorageUuid, long resize) {
        this.parent = parent;
        this.volumeUuid = volumeUuid;
        this.resize = resize;

        // For example, a uuid abc gives the step name sync-volume-abc-size-after-resize.
        __name__ = String.format("sync-volume-%s-size-after-resize", volumeUuid);
    }

	@Override
	public void run(FlowTrigger trigger, Map data) {
		SyncVolumeSizeMsg msg = new SyncVolumeSizeMsg();
		msg.setVolumeUuid(volumeUuid);
		// The message carries the volume uuid and is routed to the "volume" service by the same
		// volume uuid.
		parent.this$0.bus.makeTargetServiceIdByResourceUuid(msg, "volume", volumeUuid);
		parent.this$0.bus.send(msg, new MevocoVolumeBase$39$5$1(this, trigger, new AsyncBackup[0], volumeUuid, trigger, resize));
	}

	private final String volumeUuid;

	private final long resize;

}

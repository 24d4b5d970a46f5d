/*
 * Loop batch that detaches a shareable volume from every VM uuid in the given list, using one
 * MevocoVolumeBase$55$1 runner per uuid, and then continues the deletion through base.callSuper.
 * Runners report failures into the inherited errors list. done turns a non-empty list into an
 * OperationFailureException whose messages are joined with blank lines, so deletion proceeds only
 * if every detach succeeded. Unlike MevocoVolumeBase$51, its constructor calls no thread context
 * aspect.
 */
package org.fenlario.mevoco;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.AsyncBatchRunner;
import org.fenlario.core.asyncbatch.LoopAsyncBatch;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.volume.VolumeDeletionMsg;
import org.fenlario.header.volume.VolumeInventory;

class MevocoVolumeBase$55 extends LoopAsyncBatch<String> {
	MevocoVolumeBase$55(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, List vmUuids, VolumeDeletionMsg msg, VolumeInventory volumeInventory) {
		super(backup, backups);
		this.base = base;
		this.vmUuids = vmUuids;
		this.msg = msg;
		this.volumeInventory = volumeInventory;
	}

	final MevocoVolumeBase base;

	private final List vmUuids;

	private final VolumeDeletionMsg msg;

	private final VolumeInventory volumeInventory;

	@Override
    protected Collection<String> collect() {
        return vmUuids;
    }

	@Override
    protected AsyncBatchRunner forEach(String vmUuid) {
        return new MevocoVolumeBase$55$1(this, volumeInventory, vmUuid);
    }

	@Override
    protected void done() {
        if (!errors.isEmpty()) {
            throw new OperationFailureException(Platform.operr("failed to detach shareable volume from VmInstance:[\n%s]", StringUtils.join(errors, "\n\n")));
        }

        base.callSuper(msg);
    }
}

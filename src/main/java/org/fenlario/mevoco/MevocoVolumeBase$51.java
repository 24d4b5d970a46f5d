/*
 * Loop batch that detaches one shareable volume from each VM in a given uuid list and then resumes
 * the volume's deletion. collect supplies the list, and forEach makes one MevocoVolumeBase$51$1
 * runner per uuid. Those runners add failures to the inherited errors list, which done checks once
 * the loop is over.
 */
package org.fenlario.mevoco;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.AsyncBatchRunner;
import org.fenlario.core.asyncbatch.LoopAsyncBatch;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.volume.VolumeDeletionMsg;
import org.fenlario.header.volume.VolumeInventory;

class MevocoVolumeBase$51 extends LoopAsyncBatch<String> {
	MevocoVolumeBase$51(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, List vmUuids, VolumeDeletionMsg msg, VolumeInventory volumeInventory) {
		super(backup, backups);
		this.base = base;
		this.vmUuids = vmUuids;
		this.msg = msg;
		this.volumeInventory = volumeInventory;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	final MevocoVolumeBase base;

	private final List vmUuids;

	private final VolumeDeletionMsg msg;

	private final VolumeInventory volumeInventory;

	@Override
    protected Collection<String> collect() {
        // The list is returned as given; an empty list produces no runners, so done is reached
        // with no errors.
        return vmUuids;
    }

	@Override
    protected AsyncBatchRunner forEach(String vmUuid) {
        return new MevocoVolumeBase$51$1(this, volumeInventory, vmUuid);
    }

	@Override
    protected void done() {
        // A single detach failure is enough to throw, so callSuper runs only when every VM
        // detached. For example, errors "A" and "B" appear in the message as A, a blank line, then
        // B.
        if (!errors.isEmpty()) {
            throw new OperationFailureException(Platform.operr("failed to detach shareable volume from VmInstance:[\n%s]", StringUtils.join(errors, "\n\n")));
        }

        base.callSuper(msg);
    }
}

/*
 * Runner for one VM in the MevocoVolumeBase$55 batch. It builds a detach message for the volume
 * and this VM, sets the target from the VM uuid under the "vmInstance" service, and sends it with
 * a MevocoVolumeBase$55$1$1 callback. Unlike MevocoVolumeBase$51$1, it calls no aspect.
 */
package org.fenlario.mevoco;

import org.fenlario.core.asyncbatch.AsyncBatchRunner;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.DetachDataVolumeFromVmMsg;
import org.fenlario.header.volume.VolumeInventory;

class MevocoVolumeBase$55$1 implements AsyncBatchRunner {
	MevocoVolumeBase$55$1(MevocoVolumeBase$55 batch, VolumeInventory volumeInventory, String vmUuid) {
		this.batch = batch;
		this.volumeInventory = volumeInventory;
		this.vmUuid = vmUuid;
	}

	final MevocoVolumeBase$55 batch;

	private final VolumeInventory volumeInventory;

	private final String vmUuid;

	@Override
    public void run(NoErrorCompletion completion) {
        DetachDataVolumeFromVmMsg msg = new DetachDataVolumeFromVmMsg();
        msg.setVolume(volumeInventory);
        msg.setVmInstanceUuid(vmUuid);
        batch.base.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", vmUuid);
        // The completion serves both as the callback's backup and as the completion the callback
        // finishes.
        batch.base.bus.send(msg, new MevocoVolumeBase$55$1$1(this, completion, new AsyncBackup[0], msg, completion));
    }
}

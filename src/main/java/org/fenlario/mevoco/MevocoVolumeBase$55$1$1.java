/*
 * Reply callback for one detach request in the MevocoVolumeBase$55 batch. A failed reply records
 * an error with the volume and VM uuids in the batch's errors list. The completion is finished on
 * both paths, so the remaining VMs are still processed.
 */
package org.fenlario.mevoco;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.DetachDataVolumeFromVmMsg;

class MevocoVolumeBase$55$1$1 extends CloudBusCallBack {
	MevocoVolumeBase$55$1$1(MevocoVolumeBase$55$1 runner, AsyncBackup backup, AsyncBackup[] backups, DetachDataVolumeFromVmMsg msg, NoErrorCompletion completion) {
		super(backup, backups);
		this.runner = runner;
		this.msg = msg;
		this.completion = completion;
	}

	final MevocoVolumeBase$55$1 runner;

	private final DetachDataVolumeFromVmMsg msg;

	private final NoErrorCompletion completion;

	@Override
    public void run(MessageReply r) {
		if ( !r.isSuccess() ) {
            runner.batch.errors.add(Platform.operr("failed to detach shareable volume[uuid:%s] from VmInstance[uuid:%s]", msg.getVolume().getUuid(), msg.getVmInstanceUuid()));
        }
        completion.done();
	}
}

/*
 * Callback for the reply to one detach request sent by a MevocoVolumeBase$51$1 runner. A failed
 * reply adds an error naming the volume and VM to the errors list of the runner's batch. The
 * completion is finished on success and failure alike, so the batch moves on to the next VM. run
 * first calls the SetThreadContextAspect before advice, then passes itself and the reply as a
 * closure to the AsyncBackupAspect around advice, which reaches run_aroundBody0.
 */
package org.fenlario.mevoco;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.DetachDataVolumeFromVmMsg;

class MevocoVolumeBase$51$1$1 extends CloudBusCallBack {
	MevocoVolumeBase$51$1$1(MevocoVolumeBase$51$1 runner, AsyncBackup backup, AsyncBackup[] backups, DetachDataVolumeFromVmMsg msg, NoErrorCompletion completion) {
		super(backup, backups);
		this.runner = runner;
		this.msg = msg;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	final MevocoVolumeBase$51$1 runner;

	private final DetachDataVolumeFromVmMsg msg;

	private final NoErrorCompletion completion;

	@Override
    public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		// the actual body runs inside the AsyncBackup aspect
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, (new MevocoVolumeBase$51$1$1$AjcClosure1(( new Object[]{ this, reply }))));
	}

	/**
	 * A failed detach never stops the loop; it only records an error, which
	 * MevocoVolumeBase$51.done reports once every runner has finished.
	 */
	static final void run_aroundBody0(MevocoVolumeBase$51$1$1 callback, MessageReply reply) {
		if ( !reply.isSuccess() ) {
            callback.runner.batch.errors.add(Platform.operr("failed to detach shareable volume[uuid:%s] from VmInstance[uuid:%s]", callback.msg.getVolume().getUuid(), callback.msg.getVmInstanceUuid()));
        }
        callback.completion.done();
	}
}

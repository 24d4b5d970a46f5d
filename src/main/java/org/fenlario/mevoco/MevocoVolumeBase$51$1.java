/*
 * Runner for one VM in the MevocoVolumeBase$51 batch. It builds a DetachDataVolumeFromVmMsg for
 * its volume and VM, sets the target service from the VM uuid, and sends the message with a
 * MevocoVolumeBase$51$1$1 callback that later finishes the completion. run passes its body to the
 * AsyncSafeAspect around advice, together with a join point built from a static part that is
 * prepared once when the class loads.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.AsyncBatchRunner;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.DetachDataVolumeFromVmMsg;
import org.fenlario.header.volume.VolumeInventory;

class MevocoVolumeBase$51$1 implements AsyncBatchRunner {
	MevocoVolumeBase$51$1(MevocoVolumeBase$51 batch, VolumeInventory volumeInventory, String vmUuid) {
		this.batch = batch;
		this.volumeInventory = volumeInventory;
		this.vmUuid = vmUuid;
	}

	final MevocoVolumeBase$51 batch;

	private final VolumeInventory volumeInventory;

	private final String vmUuid;

	@Override
    public void run(NoErrorCompletion completion) {
		// the actual body runs inside the AsyncSafe aspect
		JoinPoint joinPoint = Factory.makeJP(runStaticPart, this, this, completion);
		AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVolumeBase$51$1$AjcClosure1(new Object[]{this, completion, joinPoint}), joinPoint);
    }

	static final void run_aroundBody0(MevocoVolumeBase$51$1 runner, NoErrorCompletion completion, JoinPoint joinPoint) {
        DetachDataVolumeFromVmMsg msg = new DetachDataVolumeFromVmMsg();
        msg.setVolume(runner.volumeInventory);
        msg.setVmInstanceUuid(runner.vmUuid);
        // The target is derived from the VM uuid under the "vmInstance" service, so the detach is
        // handled for that specific VM.
        runner.batch.base.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", runner.vmUuid);
        // The completion is passed both as the callback's backup and as the completion it
        // finishes; the empty backups array adds nothing further.
        runner.batch.base.bus.send(msg, new MevocoVolumeBase$51$1$1(runner, completion, new AsyncBackup[] {  }, msg, completion));
	}

	private static JoinPoint.StaticPart runStaticPart;

	static {
		initStaticParts();
	}

	/**
	 * Describes run as a public method of this class that takes a NoErrorCompletion named
	 * completion and returns void; the static block sets this before any call to run.
	 */
	private static void initStaticParts() {
		Factory factory = new Factory("MevocoVolumeBase.java",MevocoVolumeBase$51$1.class);
		runStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "run", "org.fenlario.mevoco.MevocoVolumeBase$51$1", "org.fenlario.header.core.NoErrorCompletion", "completion", "", "void"), 2723);
	}
}

/*
 * Chain task that syncs one image between image-store backup storages, queued under a sync
 * signature built from the image UUID. The constructor applies the thread-context and mask-word
 * after-advice to the new instance. run sets the thread context, then nests two around-advices:
 * AsyncBackupAspect wraps a closure that calls run_aroundBody2. That method wraps LogSafeAspect
 * around a closure that calls run_aroundBody0, where the work goes to
 * ImageStoreBackupStorageManagerImpl.access$12 together with a callback that holds the chain.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;

class ImageStoreBackupStorageManagerImpl$17 extends ChainTask {
	ImageStoreBackupStorageManagerImpl outer;

	ImageStoreBackupStorageManagerImpl$17(ImageStoreBackupStorageManagerImpl outer, AsyncBackup async, AsyncBackup[] asyncs,
			SyncImageFromImageStoreBackupStorageMessage msg, String accountUuid, ReturnValueCompletion completion) {
		super(async, asyncs);
		this.outer = outer;
		this.msg = msg;
		this.accountUuid = accountUuid;
		this.completion = completion;
		// The try/finally makes the mask-word advice run even when the thread-context advice
		// throws.
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}

	/**
	 * The UUIDs in msg feed both the sync signature and the task name.
	 */
	private final SyncImageFromImageStoreBackupStorageMessage msg;
	private final String accountUuid;
	private final ReturnValueCompletion completion;

	/**
	 * The signature depends only on the image UUID: for example, UUID abc gives sync-image-abc, so
	 * syncs of that image to different storages share one signature.
	 */
	public String getSyncSignature() {
		return String.format("sync-image-%s", msg.getUuid());
	}

	public void run(final SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		// the task body runs inside the async-backup advice, which in turn wraps the log-safe advice
		Object[] state = new Object[2];
		state[0] = this;
		state[1] = chain;
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
				new ImageStoreBackupStorageManagerImpl$17$AjcClosure3(state));
	}

	@Override
	public String getName() {
		// The name includes the source and destination storage UUIDs, so unlike the signature it
		// tells apart syncs of one image to different storages.
		return String.format("sync-image-%s-from-bs-%s-to-%s",
				msg.getUuid(), msg.getSrcBackupStorageUuid(), msg.getDstBackupStorageUuid());
	}

	/**
	 * task.completion serves both as the only AsyncBackup and as the wrapped completion. The chain
	 * is passed into ImageStoreBackupStorageManagerImpl$17$1, and this method does not call
	 * chain.next itself.
	 */
	static final void run_aroundBody0(ImageStoreBackupStorageManagerImpl$17 task, SyncTaskChain chain) {
		ImageStoreBackupStorageManagerImpl.access$12(task.outer, task.msg, task.accountUuid,
				new ImageStoreBackupStorageManagerImpl$17$1(task, chain, new AsyncBackup[]{task.completion},
						task.completion, chain));
	}

	/**
	 * This uses the same two-slot state layout as run, and AjcClosure1 reads the chain from
	 * state[1].
	 */
	static final void run_aroundBody2(ImageStoreBackupStorageManagerImpl$17 task, SyncTaskChain chain) {
		Object[] state = new Object[2];
		state[0] = task;
		state[1] = chain;
		LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
				new ImageStoreBackupStorageManagerImpl$17$AjcClosure1(state));
	}
}

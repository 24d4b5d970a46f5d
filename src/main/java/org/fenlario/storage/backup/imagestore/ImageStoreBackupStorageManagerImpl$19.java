/*
 * Replies to a SyncImageFromImageStoreBackupStorageMsg when the image sync it waits on finishes.
 * success puts the returned ImageInventory into the reply, and fail puts the ErrorCode there; both
 * then send that one reply over the manager's bus back to msg. Each public callback first runs the
 * thread-context before-advice, then packs {this, value} into an array and hands it, wrapped in a
 * closure, to the async-backup around advice. The static methods aroundBody2 and aroundBody6 add
 * the completion single-call around advice, and aroundBody0 and aroundBody4 hold the actual reply
 * logic.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;

class ImageStoreBackupStorageManagerImpl$19 extends ReturnValueCompletion<ImageInventory> {
	private final SyncImageFromImageStoreBackupStorageMsg msg;
	/**
	 * Built once in the constructor and shared by both outcomes, so whichever of success or fail
	 * runs fills in and sends this same object.
	 */
	SyncImageFromImageStoreBackupStorageReply reply;
	final ImageStoreBackupStorageManagerImpl manager;

	ImageStoreBackupStorageManagerImpl$19(ImageStoreBackupStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
			SyncImageFromImageStoreBackupStorageMsg msg) {
		super(backup, backups);
		this.manager = manager;
		this.msg = msg;
		try {
			this.reply = new SyncImageFromImageStoreBackupStorageReply();
		} finally {
			// Sits in a finally block, so the thread-context after-advice still runs on this even
			// if building the reply throws.
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		}
	}

	@Override
	public void success(ImageInventory inventory) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = inventory;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				new ImageStoreBackupStorageManagerImpl$19$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				new ImageStoreBackupStorageManagerImpl$19$AjcClosure7(args));
	}

	// actual success body, reached through the async-backup and single-call advice
	static final void success_aroundBody0(ImageStoreBackupStorageManagerImpl$19 self, ImageInventory inventory) {
		// The inventory is set before the send, so the receiver gets it on the same reply object.
		self.reply.setInventory(inventory);
		self.manager.bus.reply(self.msg, self.reply);
	}

	static final void success_aroundBody2(ImageStoreBackupStorageManagerImpl$19 self, ImageInventory inventory) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = self;
		args[1] = inventory;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
				new ImageStoreBackupStorageManagerImpl$19$AjcClosure1(args));
	}

	// actual fail body, reached through the async-backup and single-call advice
	static final void fail_aroundBody4(ImageStoreBackupStorageManagerImpl$19 self, ErrorCode errorCode) {
		// This is the same reply object used on success, now carrying the error code instead of an
		// inventory.
		self.reply.setError(errorCode);
		self.manager.bus.reply(self.msg, self.reply);
	}

	static final void fail_aroundBody6(ImageStoreBackupStorageManagerImpl$19 self, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = self;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
				new ImageStoreBackupStorageManagerImpl$19$AjcClosure5(args));
	}
}

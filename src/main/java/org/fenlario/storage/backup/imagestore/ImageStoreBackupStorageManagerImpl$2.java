/*
 * Answers a CleanImageStoreLocalCacheMsg when the work it waits on ends. The caller supplies the
 * reply: success sends it back over the manager's bus as is and ignores the KvmResponseWrapper,
 * while fail first sets the error code on it. success and fail run the thread-context
 * before-advice, then pass {this, value} through closure 3 or 7 into the async-backup around
 * advice. Closures 3 and 7 call aroundBody2 and aroundBody6, which go through closures 1 and 5
 * under the single-call advice to reach the bodies in aroundBody0 and aroundBody4.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmResponseWrapper;

class ImageStoreBackupStorageManagerImpl$2 extends ReturnValueCompletion<KvmResponseWrapper> {
	private final CleanImageStoreLocalCacheMsg msg;
	private final CleanImageStoreLocalCacheReply reply;
	final ImageStoreBackupStorageManagerImpl manager;

	ImageStoreBackupStorageManagerImpl$2(ImageStoreBackupStorageManagerImpl manager, AsyncBackup backup,
			AsyncBackup[] backups, CleanImageStoreLocalCacheMsg msg,
			CleanImageStoreLocalCacheReply reply) {
		super(backup, backups);
		this.manager = manager;
		this.msg = msg;
		this.reply = reply;
		// Runs as the last constructor step, after every field is set, so the thread-context
		// after-advice sees a fully built callback.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(KvmResponseWrapper wrapper) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = wrapper;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				new ImageStoreBackupStorageManagerImpl$2$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				new ImageStoreBackupStorageManagerImpl$2$AjcClosure7(args));
	}

	// actual success body, reached through the async-backup and single-call advice
	static final void success_aroundBody0(ImageStoreBackupStorageManagerImpl$2 self, KvmResponseWrapper wrapper) {
		// The wrapper is not read here; the success reply is whatever the caller put into reply
		// before creating this callback.
		self.manager.bus.reply(self.msg, self.reply);
	}

	static final void success_aroundBody2(ImageStoreBackupStorageManagerImpl$2 self, KvmResponseWrapper wrapper) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = self;
		args[1] = wrapper;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
				new ImageStoreBackupStorageManagerImpl$2$AjcClosure1(args));
	}

	// actual fail body, reached through the async-backup and single-call advice
	static final void fail_aroundBody4(ImageStoreBackupStorageManagerImpl$2 self, ErrorCode errorCode) {
		// The error is set on the caller's own reply object, so any other holder of that reference
		// sees it too.
		self.reply.setError(errorCode);
		self.manager.bus.reply(self.msg, self.reply);
	}

	static final void fail_aroundBody6(ImageStoreBackupStorageManagerImpl$2 self, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = self;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
				new ImageStoreBackupStorageManagerImpl$2$AjcClosure5(args));
	}
}

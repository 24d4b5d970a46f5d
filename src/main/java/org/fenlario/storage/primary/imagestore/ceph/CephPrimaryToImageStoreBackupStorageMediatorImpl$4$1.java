/*
 * Completion that turns an UploadRsp into a bare install path for a caller's
 * ReturnValueCompletion, or passes a failure on unchanged. success() and fail() set thread
 * context, then go through AsyncBackupAspect via closures 3 and 7. success_aroundBody2 and
 * fail_aroundBody6 apply CompletionSingleCallAspect via closures 1 and 5 before the bodies run.
 * Unlike the $3$1 completion, it holds no chain, so nothing is advanced here.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1 extends ReturnValueCompletion<CephPrimaryToImageStoreBackupStorageMediatorImpl.UploadRsp> {

	final CephPrimaryToImageStoreBackupStorageMediatorImpl$4 outer;

    /**
     * ab and others go to the ReturnValueCompletion superclass as backups;
     * HasThreadContextAspect's after advice runs once the completion field is set.
     */
    CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1(CephPrimaryToImageStoreBackupStorageMediatorImpl$4 outer,
            AsyncBackup ab, AsyncBackup[] others, ReturnValueCompletion completion){
        super(ab,others);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

	/**
	 * Receives the install path string on success, or the error on failure.
	 */
	private final ReturnValueCompletion completion;

	/**
	 * Only rsp.installPath is passed on; the rest of the response is dropped.
	 */
	static final void success_aroundBody0(CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1 self, CephPrimaryToImageStoreBackupStorageMediatorImpl.UploadRsp rsp) {
		self.completion.success(rsp.installPath);
	}

	/**
	 * Closure 3 carries this and rsp, so the response reaches the body at state[1].
	 */
	public void success(CephPrimaryToImageStoreBackupStorageMediatorImpl.UploadRsp rsp) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect _backupAspect=AsyncBackupAspect.aspectOf();
		_backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,new CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1$AjcClosure3(new Object[]{this,rsp}));
	}

	/**
	 * The error is forwarded as it is, with no wrapping.
	 */
	static final void fail_aroundBody4(CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1 self, ErrorCode err) {
		self.completion.fail(err);
	}

	/**
	 * Thread context is set before the around advice; closure 7 carries this and err.
	 */
	public void fail(ErrorCode err) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect _backupAspect=AsyncBackupAspect.aspectOf();
		_backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,new CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1$AjcClosure7(new Object[]{this,err}));
	}

	// runs the original success body under the single-call guard
    static final void success_aroundBody2(CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1 self, CephPrimaryToImageStoreBackupStorageMediatorImpl.UploadRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,new CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1$AjcClosure1(new Object[]{self,rsp}));
    }

    // runs the original fail body under the single-call guard
    static final void fail_aroundBody6(CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1 self, ErrorCode err) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,new CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1$AjcClosure5(new Object[]{self,err}));
    }
}

/*
 * Wraps a completion for a license-server verify event and forwards the outcome: success passes
 * the event on only when its isSuccess is true, otherwise it fails with the event's error, and
 * fail forwards its error code. Each call runs the thread-context before-advice, then the
 * async-backup around advice, whose closure calls the single-call step, whose own around-advice
 * closure runs completeSuccess or completeFail.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.api.server.APIVerifyLicenseServerEvent;

// Inner class from LicenseClientCtl.java

class LicenseClientCtl$3 extends ReturnValueCompletion<APIVerifyLicenseServerEvent> {

	/**
	 * Raw-typed outer completion; it receives the verify event itself on success.
	 */
	private final ReturnValueCompletion completion;

	LicenseClientCtl$3(LicenseClientCtl ctl, AsyncBackup x0, AsyncBackup[] x1, ReturnValueCompletion completion) {
		super(x0, x1);
		this.ctl = ctl;
		this.completion = completion;
		// Runs last in the constructor, so the thread-context after-advice sees both fields
		// already set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	final LicenseClientCtl ctl;

	 /**
	  * A verify event with isSuccess false goes to fail with its own error, and the return keeps
	  * it from also reaching success.
	  */
	 static final void completeSuccess(LicenseClientCtl$3 _self, org.fenlario.license.api.server.APIVerifyLicenseServerEvent returnValue) {
		 if (!returnValue.isSuccess()) {
				_self.completion.fail(returnValue.getError());
				return;
			}
			
			_self.completion.success(returnValue);
		
	}

	// woven advice: thread context, async backup, then single-call guard around the body
	@Override
	public void success(APIVerifyLicenseServerEvent returnValue) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new LicenseClientCtl$3$AjcClosure3(new Object[] {this, returnValue}));
	}

	 /**
	  * Reached from the async-backup closure; wraps completeSuccess in a closure for the
	  * single-call around advice.
	  */
	 static final void successSingleCall(LicenseClientCtl$3 _self, org.fenlario.license.api.server.APIVerifyLicenseServerEvent returnValue) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(_self, new LicenseClientCtl$3$AjcClosure1(new Object[] {_self, returnValue}));
	}

	 static final void completeFail(LicenseClientCtl$3 _self, org.fenlario.header.errorcode.ErrorCode errorCode) {
		 _self.completion.fail(errorCode);
		
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		// Same order as success, with the error code passed through unchanged until completeFail.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new LicenseClientCtl$3$AjcClosure7(new Object[] {this, errorCode}));
	}

	 static final void failSingleCall(LicenseClientCtl$3 _self, org.fenlario.header.errorcode.ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(_self, new LicenseClientCtl$3$AjcClosure5(new Object[] {_self, errorCode}));
	}
}

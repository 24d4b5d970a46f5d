/*
 * Completion that passes success and failure on to a wrapped Completion through two layers of
 * around advice. success applies SetThreadContextAspect's before advice, then gives
 * AsyncBackupAspect a closure that reaches successSingleCall. successSingleCall gives
 * CompletionSingleCallAspect a closure that reaches successBody. fail follows the same chain
 * through failSingleCall and failBody, carrying the error code at index 1 of each closure's state.
 * Only successBody and failBody touch the wrapped completion.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class HaManagerImpl$8 extends Completion {

	final HaManagerImpl this$0;
	
    HaManagerImpl$8(final HaManagerImpl impl, AsyncBackup arg0, AsyncBackup[] arg1, Completion completion) {
        this$0 = impl;
		val$completion = completion;
		super(arg0, arg1);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	
    private final Completion val$completion;
    
    @Override
    public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new HaManagerImpl$8$AjcClosure3(new Object[]{ this }));
    }
	
    @Override
    public void fail(final ErrorCode errorCode) {
		final ErrorCode code = errorCode;
    	SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		// Closure state is {this, code}; HaManagerImpl$8$AjcClosure7 reads the error code from
		// index 1, so this order has to be kept.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new HaManagerImpl$8$AjcClosure7(new Object[]{ this, code }));
    }
    
    final static void successBody(HaManagerImpl$8 e) {
        e.val$completion.success();
    }

    /**
     * Middle layer: reached from the AsyncBackupAspect closure, it wraps successBody in a closure
     * for CompletionSingleCallAspect's around advice.
     */
    final static void successSingleCall(HaManagerImpl$8 e) {
    	CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(e, new HaManagerImpl$8$AjcClosure1(new Object[]{ e }));
    }

    final static void failBody(HaManagerImpl$8 e, ErrorCode errorCode) {
        e.val$completion.fail(errorCode);
    }

    /**
     * Middle layer for failure: the error code is placed at index 1 of the new closure, where
     * HaManagerImpl$8$AjcClosure5 expects it.
     */
    final static void failSingleCall(HaManagerImpl$8 e, ErrorCode errorCode) {
    	CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(e, new HaManagerImpl$8$AjcClosure5(new Object[]{ e, errorCode }));
    }
    

}

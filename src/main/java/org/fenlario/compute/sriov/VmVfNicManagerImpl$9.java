/*
 * Final step of a while-style loop: turns the collected ErrorCodeList into a single outcome on the
 * wrapped Completion. done hands an AjcClosure1 to the AsyncBackupAspect around advice, which
 * calls done_aroundBody0. Unlike the other callbacks here, done runs no SetThreadContextAspect
 * before advice.
 */
package org.fenlario.compute.sriov;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class VmVfNicManagerImpl$9 extends WhileDoneCompletion {
    final VmVfNicManagerImpl impl;
    private final Completion completion;
    
    VmVfNicManagerImpl$9(VmVfNicManagerImpl impl, AsyncBackup x0, AsyncBackup[] x1, Completion var_completion) {
        super(x0, x1);
        this.impl = impl;
        this.completion = var_completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(final ErrorCodeList errorCodeList) {
		// the actual body runs in done_aroundBody0 through the around advice
		AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
		Object[] objArray = new Object[2];
		objArray[0] = this;
		objArray[1] = errorCodeList;
		aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new VmVfNicManagerImpl$9$AjcClosure1(objArray));
    }
    
	static final void done_aroundBody0(VmVfNicManagerImpl$9 ajc$this, final ErrorCodeList errorCodeList) {
        // A null list, or one with no causes, counts as success. Otherwise only the first cause is
        // reported: with three causes, the completion fails with cause 0 and the other two are
        // dropped.
        if (errorCodeList != null && !errorCodeList.getCauses().isEmpty()) {
            ajc$this.completion.fail((ErrorCode) errorCodeList.getCauses().get(0));
        } else {
            ajc$this.completion.success();
        }
	}
}

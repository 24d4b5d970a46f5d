/*
 * WhileDoneCompletion that reports success to the wrapped Completion. done() is routed through the
 * AsyncBackup around advice and reaches done_aroundBody0 through
 * VmVdpaNicManagerImpl$16$AjcClosure1. The HasThreadContext advice runs once construction has set
 * both fields.
 */
package org.fenlario.compute.vdpa;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class VmVdpaNicManagerImpl$16 extends WhileDoneCompletion {
    VmVdpaNicManagerImpl$16(VmVdpaNicManagerImpl manager, AsyncBackup one, AsyncBackup[] others, Completion completion) {
        super(one, others);
        this.manager = manager;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final VmVdpaNicManagerImpl manager;
    private final Completion completion;

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new VmVdpaNicManagerImpl$16$AjcClosure1(os));
    }

    // body of done(), invoked through the AsyncBackup advice closure
    static final void done_aroundBody0(VmVdpaNicManagerImpl$16 whileDone, ErrorCodeList errorCodeList) {
        // The error list is not inspected; the completion gets success() even when the list holds
        // errors.
        whileDone.completion.success();
    }
}

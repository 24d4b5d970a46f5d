/*
 * Ends the While loop over the hosts of changeManagementServiceTypeOnHosts. done() does not run
 * the body itself: it gives AsyncBackupAspect's around advice a closure holding this callback and
 * the error list, and that closure calls done_aroundBody0. The body fails the wrapped completion
 * with the first cause only, or succeeds when there is none.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

/**
 * End of the management service type changes on the hosts of a system L2 network: the first
 * host's error fails the completion.
 */
class MevocoHostManagerImpl$25 extends WhileDoneCompletion {
    final MevocoHostManagerImpl this$0;
    private final Completion completion;

    MevocoHostManagerImpl$25(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.this$0 = impl;
        this.completion = completion;
        // The advice runs after the super constructor and the field assignments, so it sees a
        // fully set callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(final ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[]{this, errorCodeList};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoHostManagerImpl$25$AjcClosure1(args));
    }

    static final void done_aroundBody0(MevocoHostManagerImpl$25 self, ErrorCodeList errorCodeList) {
        // Example: causes [e1, e2] fail the completion with e1 alone, and e2 is dropped. An empty
        // cause list means no host step added an error, so the completion succeeds.
        if (!errorCodeList.getCauses().isEmpty()) {
            self.completion.fail(errorCodeList.getCauses().get(0));
            return;
        }
        self.completion.success();
    }
}

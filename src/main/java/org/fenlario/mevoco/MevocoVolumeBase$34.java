/*
 * Closes the loop of per-volume snapshot requests. When all iterations are done, the async-backup
 * around advice runs done_aroundBody0. That method fails the flow if any error was gathered and
 * otherwise moves on.
 */
package org.fenlario.mevoco;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$34 extends WhileDoneCompletion {
    final MevocoVolumeBase this$0;
    private final FlowTrigger val$trigger;

    MevocoVolumeBase$34(MevocoVolumeBase mevocoVolumeBase, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.this$0 = mevocoVolumeBase;
        super(backup, backups);
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoVolumeBase$34$AjcClosure1(args));
    }

    /**
     * A single error among many volumes is enough to fail the whole step. The gathered list is
     * attached as the cause of the summary error, so each individual error remains reachable from
     * it.
     */
    static final void done_aroundBody0(MevocoVolumeBase$34 self, ErrorCodeList errorCodeList) {
        if (errorCodeList.hasError()) {
            self.val$trigger.fail(Platform.operr("failed to create volumes snapshots", new Object[0]).withCause(errorCodeList));
        } else {
            self.val$trigger.next();
        }
    }
}

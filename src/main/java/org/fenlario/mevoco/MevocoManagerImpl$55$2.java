/*
 * Completion that runs once the add-volume While loop has finished every VM. Its done method
 * routes through AsyncBackupAspect's around-advice to nextTrigger, which ignores the collected
 * ErrorCodeList and advances the outer flow. Per-VM failures are already stored on the clone
 * inventories by the chains' error handlers.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoManagerImpl$55$2 extends WhileDoneCompletion {

    final MevocoManagerImpl$55 flow;
    /**
     * Trigger of the add-volume step; advancing it lets the outer flow chain continue.
     */
    private final FlowTrigger trigger;

    MevocoManagerImpl$55$2(MevocoManagerImpl$55 flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Registers this completion with the thread-context aspect once its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoManagerImpl$55$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    // per-VM failures are already recorded on the inventories, so the flow always continues
    static final void nextTrigger(MevocoManagerImpl$55$2 self, ErrorCodeList errorCodeList) {
        self.trigger.next();
    }
}

/*
 * Runs when the loop that deletes added hosts during rollback finishes. done hands the work to
 * AsyncBackupAspect's around advice through a closure, and the body removes the HostVO rows for
 * every host still in the shared queue, then resumes the flow rollback through the stored trigger.
 * The constructor stores step and trigger before registering the instance with
 * HasThreadContextAspect.
 */
package org.fenlario.mevoco;

import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;

class MevocoManagerImpl$49$2$3 extends WhileDoneCompletion {
    final MevocoManagerImpl$49$2 step;
    private final FlowRollback trigger;
    
    MevocoManagerImpl$49$2$3(final MevocoManagerImpl$49$2 step, final AsyncBackup backup, final AsyncBackup[] backups, final FlowRollback trigger) {
        super(backup, backups);
        this.step = step;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void done(final ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoManagerImpl$49$2$3$AjcClosure1(new Object[] { this, errorCodeList }));
    }
    
    // removes the records of the hosts added so far, then continues the rollback
    static final void done_aroundBody0(final MevocoManagerImpl$49$2$3 self, final ErrorCodeList errorCodeList) {
        // The keys are the uuids of the hosts in shareFlow.queue, the queue the add step writes
        // to; an empty queue gives an empty key list.
        self.step.shareFlow.manager.dbf.removeByPrimaryKeys(self.step.shareFlow.queue.stream().map(HostInventory::getUuid).collect(Collectors.toList()), HostVO.class);
        // Rollback goes on only after the rows are removed, and errorCodeList is not inspected, so
        // deletion failures do not stop it.
        self.trigger.rollback();
    }
}

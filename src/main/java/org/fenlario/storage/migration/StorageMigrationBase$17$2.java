/*
 * Completion for the discard loop in StorageMigrationBase$17. When the While loop reports done,
 * done runs through AsyncBackupAspect's around advice, and its body moves the flow on with
 * trigger.next(). The errorCodeList argument is never read, so per-volume results do not change
 * the outcome.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageMigrationBase$17$2 extends WhileDoneCompletion {
    final StorageMigrationBase$17 outer;
    private final FlowTrigger trigger;

    /**
     * The constructor ends with HasThreadContextAspect's after advice applied to the new instance.
     */
    StorageMigrationBase$17$2(StorageMigrationBase$17 outer, AsyncBackup param, AsyncBackup[] params, FlowTrigger trigger) {
        super(param, params);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new StorageMigrationBase$17$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(StorageMigrationBase$17$2 ajc$this, ErrorCodeList errorCodeList) {
        ajc$this.trigger.next();
    }
}

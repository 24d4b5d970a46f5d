/*
 * Ends the after-migration hook loop of the block live migration. The flow moves on unless TLS
 * migration is enabled and a hook reported an error.
 */
package org.fenlario.storage.migration;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class TlsMigrationDoneCompletion extends WhileDoneCompletion {
    private final KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn;
    private final FlowTrigger trigger;

    TlsMigrationDoneCompletion(AsyncBackup backup, AsyncBackup[] backups, KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn, FlowTrigger trigger) {
        super(backup, backups);
        this.paramIn = paramIn;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // extension errors only fail the flow when TLS migration is enabled
        if (Boolean.TRUE.equals(paramIn.getMsg().getEnableMigrationTls()) && errorCodeList.hasError()) {
            trigger.fail(errorCodeList.getCauses().get(0));
        } else {
            trigger.next();
        }
    }
}

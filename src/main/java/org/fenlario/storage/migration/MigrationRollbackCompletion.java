/*
 * Completion that ignores any result and, once done, rolls back the given workflow, so finishing
 * the awaited work always triggers the rollback.
 */
package org.fenlario.storage.migration;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowRollback;

class MigrationRollbackCompletion extends NoErrorCompletion {
    private final FlowRollback rollback;

    MigrationRollbackCompletion(AsyncBackup[] backups, FlowRollback rollback) {
        super(backups);
        this.rollback = rollback;
    }

    @Override
    public void done() {
        rollback.rollback();
    }
}

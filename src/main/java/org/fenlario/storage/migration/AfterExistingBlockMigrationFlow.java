/*
 * After volumes are migrated, tells every registered VolumeMigrateExtensionPoint which volumes
 * were kept, plus the source and destination host uuids, then moves the flow on. Each extension's
 * result ends its loop step through VolumeMigrateCompletion. VolumeMigrateDoneCompletion then
 * advances the trigger whatever happened, so an extension can never make this flow fail.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AfterExistingBlockMigrationFlow extends NoRollbackFlow {
    String __name__;

    private final KvmMigrateVmWithStorageWorkFlow workFlow;
    private final KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn;

    AfterExistingBlockMigrationFlow(KvmMigrateVmWithStorageWorkFlow workFlow, KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn) {
        this.workFlow = workFlow;
        this.paramIn = paramIn;
        this.__name__ = String.format("after-existing-block-migration-for-vm-%s", paramIn.getVmInstanceInventory().getUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger also serves as the loop's backup, and the loop ends in trigger.next()
        // whether or not any extension reported an error.
        new While<>(workFlow.pluginRgty.getExtensionList(VolumeMigrateExtensionPoint.class)).each((ext, comp) ->
                notifyVolumeMigrateExtension(paramIn, ext, comp)
        ).run(new VolumeMigrateDoneCompletion(trigger, new AsyncBackup[0], trigger));
    }

    private void notifyVolumeMigrateExtension(KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn, VolumeMigrateExtensionPoint ext, WhileCompletion comp) {
        ext.afterMigrateVolumes(paramIn.getVolumesToKeep(), paramIn.getVmInstanceInventory().getHostUuid(),
                paramIn.getDstHostInventory().getUuid(), new VolumeMigrateCompletion(comp, new AsyncBackup[0], comp));
    }
}

/*
 * Long-job flow context handler that makes a migrate-VM flow chain resumable. Before each flow
 * runs, saveContext records the flow's name under this chain and saves the context for the job.
 * skipFlow uses those names to skip flows that already started. cancelled() allows cancellation
 * only while the migration flag is false.
 */
package org.fenlario.storage.migration;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang.StringUtils;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.longjob.LongJobContextUtil;
import org.fenlario.longjob.LongJobFlowContextHandler;
import org.fenlario.utils.DebugUtils;

class StorageMigrationBase$13 extends LongJobFlowContextHandler {
    final StorageMigrationBase base;

    private final PrimaryStorageMigrateVmContext ctx;
    private final String flowChainName;
    private final AtomicBoolean migrateSucceeded;

    StorageMigrationBase$13(
            StorageMigrationBase arg0,
            String jobUuid, PrimaryStorageMigrateVmContext ctx, String flowChainName, AtomicBoolean migrateSucceeded) {
        super(jobUuid);
        this.base = arg0;
        this.ctx = ctx;
        this.flowChainName = flowChainName;
        this.migrateSucceeded = migrateSucceeded;
    }

    @Override
    public void saveContext(Flow toRun) {
        String flowName = toRun.name();
        DebugUtils.Assert(StringUtils.isNotBlank(flowName), "flow must has attr __name__");

        // The contains check stores each name once, keeping first-start order; for example, [a, b]
        // plus a stays [a, b].
        if (!ctx.getStartedFlowNames().get(flowChainName).contains(flowName)) {
            ctx.getStartedFlowNames().get(flowChainName).add(flowName);
        }

        LongJobContextUtil.saveContext(getJobUuid(), ctx);
    }

    // skip the started flows except the last started one
    @Override
    public boolean skipFlow(Flow toRun) {
        String flowName = toRun.name();
        // The volumeMigrating state change is never skipped, so it runs again whenever the chain
        // resumes.
        if ("change vm state to volumeMigrating".equals(flowName)) {
            return false;
        }

        List<String> flowNames = ctx.getStartedFlowNames().get(flowChainName);

        // the last started flow may not have finished, so it runs again
        boolean inProgress = (!flowNames.isEmpty() && flowNames.get(flowNames.size() - 1).equals(flowName));
        // Example: with [a, b, c] recorded, a and b are skipped, c runs again because it is last,
        // and a new flow d runs.
        if (!inProgress && flowNames.contains(flowName))
            return true;
        return false;
    }

    @Override
    public boolean cancelled() {
            /* cancelled only usable before migrate_volume done */
        if (!migrateSucceeded.get()) {
            if (super.cancelled()) {
                return true;
            }
        }
        return false;
    }
}

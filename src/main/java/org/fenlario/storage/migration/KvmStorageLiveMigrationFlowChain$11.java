/*
 * Long-job context handler that lets an interrupted migration chain resume: saveContext records
 * each flow's name in the context under this chain's name and persists the context, and skipFlow
 * uses that record to skip flows already started earlier while re-running the last one. cancelled
 * reports no cancellation once the migration has succeeded and otherwise defers to the parent
 * class.
 */
package org.fenlario.storage.migration;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.longjob.LongJobContextUtil;
import org.fenlario.longjob.LongJobFlowContextHandler;
import org.fenlario.utils.DebugUtils;

class KvmStorageLiveMigrationFlowChain$11 extends LongJobFlowContextHandler {
    KvmStorageLiveMigrationFlowChain$11(KvmStorageLiveMigrationFlowChain chain, String longJobUuid, PrimaryStorageMigrateVmContext ctx, String flowChainName) {
        super(longJobUuid);
        this.chain = chain;
        this.ctx = ctx;
        this.flowChainName = flowChainName;
    }

    final KvmStorageLiveMigrationFlowChain chain;
    private final PrimaryStorageMigrateVmContext ctx;
    private final String flowChainName;

    @Override
    public void saveContext(Flow toRun) {
        String flowName = toRun.name();
        // The name is the key stored here and compared in skipFlow, so a blank name is rejected.
        DebugUtils.Assert(StringUtils.isNotBlank(flowName), "flow must has attr __name__");
        // A list must already be present under flowChainName; a name is added only once, so
        // re-running a flow does not append it again.
        if (!ctx.getStartedFlowNames().get(flowChainName).contains(flowName)) {
            ctx.getStartedFlowNames().get(flowChainName).add(flowName);
        }
        LongJobContextUtil.saveContext(getJobUuid(), ctx);
    }

    @Override
    public boolean skipFlow(Flow toRun) {
        String flowName = toRun.name();
        List<String> flowNames = ctx.getStartedFlowNames().get(flowChainName);

        // inProgress indicates the flow has executed before, but it may failed and need to re-do
        boolean inProgress = !flowNames.isEmpty() && flowNames.get(flowNames.size() - 1).equals(flowName);

        // skip only when flow has executed before and is not in progress
        if (!inProgress && flowNames.contains(flowName)) {
            // Example: with recorded names [a, b, c], b returns true here, while c, the last and
            // possibly failed one, and an unrecorded d both fall through to false and run.
            return true;
        }

        return false;
    }

    @Override
    public boolean cancelled() {
        if (chain.paramIn.isMigrateSucceeded()) {
            // the volumes have already been live-migrated to the new ps
            return false;
        }
        return super.cancelled();
    }
}

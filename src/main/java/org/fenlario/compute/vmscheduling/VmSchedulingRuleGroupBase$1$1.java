/*
 * Deletes the VM scheduling rules tied to a VM group as one no-rollback workflow step. run counts
 * the distinct rule uuids referenced by the group, then pages through them at most 1000 at a time.
 * Each page goes through the async-safe around advice to lambda$0_aroundBody0, which walks the
 * page with a While loop and calls deleteRule for each uuid. deleteRule, again through the advice,
 * sends an AffinityGroupDeletionMsg for that uuid. The reply callback ends the While iteration,
 * the page completion ends the page, and the final NoErrorCompletion calls the trigger's next.
 */
package org.fenlario.compute.vmscheduling;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.SQL;
import org.fenlario.header.affinitygroup.AffinityGroupDeletionMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.PaginateCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vmscheduling.APIDeleteVmSchedulingRuleGroupMsg;

class VmSchedulingRuleGroupBase$1$1 extends NoRollbackFlow {
    String __name__;
    final VmSchedulingRuleGroupBase$1 shareFlow;
    /**
     * This message supplies the group uuid that filters both the count query and the paging query.
     */
    private final APIDeleteVmSchedulingRuleGroupMsg msg;
    /**
     * Both static parts are set once in the static initializer, and each is passed to
     * Factory.makeJP together with the matching lambda's arguments.
     */
    private static JoinPoint.StaticPart paginateStaticPart;
    private static JoinPoint.StaticPart deleteRuleStaticPart;
    
    VmSchedulingRuleGroupBase$1$1(final VmSchedulingRuleGroupBase$1 shareFlow, final APIDeleteVmSchedulingRuleGroupMsg msg) {
        super();
        this.shareFlow = shareFlow;
        this.msg = msg;
        // The flow name uses the group's own uuid from base.self, while the queries filter on the
        // uuid carried in msg.
        this.__name__ = String.format("remove-vm-scheduling-rule-include-vm-group-%s", shareFlow.base.self.getUuid());
    }
    
    public void run(final FlowTrigger flowTrigger, final Map map) {
        // The count bounds how far paginate reads, and it uses the same join and filter as the
        // next query, so both see the same distinct rule uuids. For example, 2500 linked rules are
        // delivered in pages of at most 1000 uuids each.
        final long count = SQL.New("select count(distinct rule.uuid) from VmSchedulingRuleVO rule, VmSchedulingRuleRefVO ref where rule.uuid = ref.vmSchedulingRuleUuid and ref.vmGroupUuid = :groupUuid").param("groupUuid", msg.getUuid()).find();
        SQL.New("select distinct rule.uuid from VmSchedulingRuleVO rule, VmSchedulingRuleRefVO ref where rule.uuid = ref.vmSchedulingRuleUuid and ref.vmGroupUuid = :groupUuid").param("groupUuid", msg.getUuid()).limit(1000).paginate(count, (ruleUuids, paginateCompletion) -> {
            // The JoinPoint built from paginateStaticPart exposes this lambda's arguments to the
            // async-safe advice. The closure's state array carries the same values in order: flow,
            // page, page completion, join point.
            final JoinPoint joinPoint = Factory.makeJP(paginateStaticPart, this, this, ruleUuids, paginateCompletion);
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VmSchedulingRuleGroupBase$1$1$AjcClosure1(new Object[] { this, ruleUuids, paginateCompletion, joinPoint }), joinPoint);
        }, new VmSchedulingRuleGroupBase$1$1$7(this, new AsyncBackup[0], flowTrigger));
    }
    
    private void deleteRule(final String ruleUuid, final WhileCompletion innerWhileCompletion) {
        // deleteRule builds its JoinPoint from deleteRuleStaticPart in the same way, so the advice
        // sees the rule uuid and the iteration completion.
        final JoinPoint joinPoint = Factory.makeJP(deleteRuleStaticPart, this, this, ruleUuid, innerWhileCompletion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VmSchedulingRuleGroupBase$1$1$AjcClosure3(new Object[] { this, ruleUuid, innerWhileCompletion, joinPoint }), joinPoint);
    }
    
    static final void lambda$0_aroundBody0(final VmSchedulingRuleGroupBase$1$1 flow, final List list, final PaginateCompletion paginateCompletion, final JoinPoint joinPoint) {
        // Each element of the page is cast to String and deleted through deleteRule. When the
        // While loop ends, $1$1$6 signals this page's paginateCompletion.
        new While(list).each((ruleUuid, whileCompletion) -> flow.deleteRule((String) ruleUuid, whileCompletion)).run(new VmSchedulingRuleGroupBase$1$1$6(flow, paginateCompletion, new AsyncBackup[0], paginateCompletion));
    }
    
    static final void lambda$1_aroundBody2(final VmSchedulingRuleGroupBase$1$1 flow, final String ruleUuid, final WhileCompletion whileCompletion, final JoinPoint joinPoint) {
        final AffinityGroupDeletionMsg affinityGroupDeletionMsg = new AffinityGroupDeletionMsg();
        affinityGroupDeletionMsg.setUuid(ruleUuid);
        // The target service is set from the rule uuid and the "affinityGroup" service name before
        // sending, so the rule uuid serves as the affinity group uuid.
        flow.shareFlow.base.bus.makeTargetServiceIdByResourceUuid(affinityGroupDeletionMsg, "affinityGroup", ruleUuid);
        // The reply callback receives the same WhileCompletion, so this iteration ends only when
        // the bus replies.
        flow.shareFlow.base.bus.send(affinityGroupDeletionMsg, new VmSchedulingRuleGroupBase$1$1$5(flow, whileCompletion, new AsyncBackup[0], ruleUuid, whileCompletion));
    }
    
    // join point descriptions for the paginate and per-rule lambdas
    private static void initStaticParts() {
        // Builds method-execution descriptors for lambda$0 and lambda$1, including their parameter
        // types and names, for run and deleteRule to pass to Factory.makeJP.
        Factory factory = new Factory("VmSchedulingRuleGroupBase.java", VmSchedulingRuleGroupBase$1$1.class);
        paginateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.compute.vmscheduling.VmSchedulingRuleGroupBase$1$1", "java.util.List:org.fenlario.header.core.PaginateCompletion", "ruleUuids:paginateCompletion", "", "void"), 242);
        deleteRuleStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$1", "org.fenlario.compute.vmscheduling.VmSchedulingRuleGroupBase$1$1", "java.lang.String:org.fenlario.header.core.WhileCompletion", "ruleuuid:innerWhileCompletion", "", "void"), 243);
    }
    
    static {
        // Runs once at class load, so both static parts are set before any run or deleteRule call
        // builds a JoinPoint from them.
        initStaticParts();
    }
}

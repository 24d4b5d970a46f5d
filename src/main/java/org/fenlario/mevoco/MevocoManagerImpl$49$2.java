/*
 * Second step of the mini-cluster creation flow. run adds one host for each ip through
 * AsyncSafeAspect, handing the shared queue and a per-run error list to the manager; the
 * completion given to the loop receives that list and the trigger. rollback walks shareFlow.queue,
 * sends a HostDeletionMsg for each host, and hands the loop's end to $3, which removes the host
 * rows and continues the rollback. Both lambdas read the static join-point parts that the static
 * initializer fills, so those parts exist before any lambda runs.
 */
package org.fenlario.mevoco;

import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.cluster.APICreateMiniClusterMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostDeletionMsg;
import org.fenlario.header.host.HostInventory;

class MevocoManagerImpl$49$2 implements Flow {
    final MevocoManagerImpl$49 shareFlow;
    /**
     * Raw Set whose elements run casts to String, one ip per element.
     */
    private final Set ips;
    private final APICreateMiniClusterMsg msg;
    /**
     * Describe lambda$0 and lambda$1 as method executions; ajc$preClinit assigns them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    
    static {
        ajc$preClinit();
    }
    
    MevocoManagerImpl$49$2(final MevocoManagerImpl$49 shareFlow, final Set ips, final APICreateMiniClusterMsg msg) {
        this.shareFlow = shareFlow;
        this.ips = ips;
        this.msg = msg;
    }
    
    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        // A single list is shared by every iteration, so failures from all ips collect in one
        // place; a new list is made on each run call.
        final ErrorCodeList errList = new ErrorCodeList();
        // The loop's completion gets errList and the trigger, so it can see every ip's failures.
        new While(this.ips).each((ip, completion) -> lambda$0(this.msg, errList, (String) ip, completion))
                .run(new MevocoManagerImpl$49$2$1(this, trigger, new AsyncBackup[0], errList, trigger));
    }
    
    @Override
    public void rollback(final FlowRollback trigger, final Map data) {
        // Only hosts placed in the shared queue are deleted here, so an ip that never produced a
        // host gets no deletion message.
        new While(this.shareFlow.queue).each((host, completion) -> lambda$1((HostInventory) host, completion))
                .run(new MevocoManagerImpl$49$2$3(this, trigger, new AsyncBackup[0], trigger));
    }
    
    // adds the host at one ip, guarded by AsyncSafeAspect
    private void lambda$0(final APICreateMiniClusterMsg msg, final ErrorCodeList errList, final String ip, final WhileCompletion comp) {
        // The join point exposes the four arguments to the aspect, and the closure state carries
        // them again along with this and the join point.
        final JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[] { msg, errList, ip, comp });
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoManagerImpl$49$2$AjcClosure1(new Object[] { this, msg, errList, ip, comp, point }), point);
    }
    
    // deletes one added host, guarded by AsyncSafeAspect
    private void lambda$1(final HostInventory host, final WhileCompletion comp) {
        final JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, host, comp);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoManagerImpl$49$2$AjcClosure3(new Object[] { this, host, comp, point }), point);
    }
    
    static final void lambda$0_aroundBody0(final MevocoManagerImpl$49$2 self, final APICreateMiniClusterMsg msg, final ErrorCodeList errList, final String ip, final WhileCompletion comp, final JoinPoint point) {
        // The cluster uuid comes from shareFlow.inventory, which must be non-null when this step
        // runs.
        MevocoManagerImpl.access$12(self.shareFlow.manager, ip, self.shareFlow.inventory.getUuid(), msg, self.shareFlow.queue, errList, comp);
    }
    
    static final void lambda$1_aroundBody2(final MevocoManagerImpl$49$2 self, final HostInventory host, final WhileCompletion comp, final JoinPoint point) {
        final HostDeletionMsg dmsg = new HostDeletionMsg();
        dmsg.setHostUuid(host.getUuid());
        // Routes the message to the service that owns this host's uuid, which must happen before
        // send.
        self.shareFlow.manager.bus.makeTargetServiceIdByResourceUuid(dmsg, "host", host.getUuid());
        // The reply handler gets comp, the completion for this iteration.
        self.shareFlow.manager.bus.send(dmsg, new MevocoManagerImpl$49$2$2(self, comp, new AsyncBackup[0], comp));
    }
    
    private static void ajc$preClinit() {
        // The signature strings must match the parameter types of lambda$0 and lambda$1, since the
        // join points built from these parts describe those calls.
        Factory factory = new Factory("MevocoManagerImpl.java", MevocoManagerImpl$49$2.class);
        MevocoManagerImpl$49$2.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.mevoco.MevocoManagerImpl$49$2", "org.fenlario.header.cluster.APICreateMiniClusterMsg:org.fenlario.header.errorcode.ErrorCodeList:java.lang.String:org.fenlario.header.core.WhileCompletion", "arg0:arg1:ip:comp", "", "void"), 2284);
        MevocoManagerImpl$49$2.ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$1", "org.fenlario.mevoco.MevocoManagerImpl$49$2", "org.fenlario.header.host.HostInventory:org.fenlario.header.core.WhileCompletion", "q:comp", "", "void"), 2300);
    }
}

/*
 * Cluster type for vCenter that handles delete requests. handle builds a join point and a state
 * array and passes them, through a closure, to LogSafeAspect's around-advice. The real work is in
 * handle_aroundBody0: it loads the ClusterVO, wraps it as a one-element inventory list and builds
 * a flow chain of cascade steps chosen by the deletion mode. The done and error handlers publish
 * the same APIDeleteClusterEvent; the done handler first starts a cleanup cascade.
 */
package org.fenlario.vmware;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.compute.cluster.ClusterBase;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.cluster.APIDeleteClusterEvent;
import org.fenlario.header.cluster.APIDeleteClusterMsg;
import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIDeleteMessage;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VCenterCluster extends ClusterBase {
    /**
     * Static join-point data for handle. initJoinPoints builds it once when the class loads, and
     * every call reuses it.
     */
    private static JoinPoint.StaticPart handleJoinPoint;

    static {
        initJoinPoints();
    }

    // Runs the deletion through the around advice of LogSafeAspect
    protected void handle(APIDeleteClusterMsg msg) {
        JoinPoint point = Factory.makeJP(handleJoinPoint, this, this, msg);
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        // The order matters: VCenterCluster$AjcClosure1.run reads index 0 as the cluster, 1 as the
        // message and 2 as the join point.
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = msg;
        state[2] = point;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new VCenterCluster$AjcClosure1(state), point);
    }

    static final void handle_aroundBody0(final VCenterCluster cluster, APIDeleteClusterMsg msg, JoinPoint point) {
        // The cluster row is looked up by the UUID in the message, so the message is expected to
        // name a cluster that exists.
        final ClusterVO vo = (ClusterVO) cluster.dbf.findByUuid(msg.getClusterUuid(), ClusterVO.class);
        final String issuer = VCenterClusterVO.class.getSimpleName();
        // This one-element list is the context for every cascade step and for the cleanup in the
        // done handler.
        final List<ClusterInventory> ctx = ClusterInventory.valueOf(Collections.singletonList(vo));
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-vCenter-cluster-%s", msg.getClusterUuid()));
        // Permissive mode runs two steps in order, a deletion check and then the delete, so a
        // failed check stops the chain before anything is deleted. Any other mode runs a single
        // force-delete step.
        if (msg.getDeletionMode() == APIDeleteMessage.DeletionMode.Permissive) {
            chain.then(new NoRollbackFlow() {
                String __name__ = "delete-vcenter-cluster-permissive-check";

                @Override
                public void run(final FlowTrigger trigger, Map data) {
                    // Each step links the async cascade to the flow: success moves on with
                    // trigger.next, and failure passes the error to trigger.fail, which sends the
                    // chain to the error handler set below.
                    cluster.casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                }
            });

            chain.then(new NoRollbackFlow() {
                String __name__ = "delete-vcenter-cluster-permissive-delete";

                @Override
                public void run(final FlowTrigger trigger, Map data) {
                    cluster.casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                }
            });
        } else {
            chain.then(new NoRollbackFlow() {
                String __name__ = "delete-vcenter-cluster-force-delete";

                @Override
                public void run(final FlowTrigger trigger, Map data) {
                    cluster.casf.asyncCascade(CascadeConstant.DELETION_FORCE_DELETE_CODE, issuer, ctx, new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                }
            });
        }

        // One event, keyed by the request message id, is shared by the done and error handlers, so
        // the reply carries the request id on either path.
        final APIDeleteClusterEvent evt = new APIDeleteClusterEvent(msg.getId());
        // The request message serves as the AsyncBackup for both handlers, each with an empty
        // backup array.
        chain.done(new VCenterCluster$4(cluster, msg, new AsyncBackup[0], issuer, ctx, evt))
                .error(new VCenterCluster$5(cluster, msg, new AsyncBackup[0], evt));
        // No step runs until start. handle returns once the chain has begun, and a handler
        // publishes the reply later.
        chain.start();
    }

    public VCenterCluster(ClusterVO vo) {
        super(vo);
    }

    /**
     * Describes handle's signature for LogSafeAspect. It must run before any call to handle, and
     * the static initializer makes sure it does.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VCenterCluster.java", VCenterCluster.class);
        handleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "handle", "org.fenlario.vmware.VCenterCluster",
                "org.fenlario.header.cluster.APIDeleteClusterMsg", "msg", "", "void"), 29);
    }
}

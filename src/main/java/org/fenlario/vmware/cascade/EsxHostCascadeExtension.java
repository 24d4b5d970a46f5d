/*
 * Handles cascade actions for ESX hosts when their parent vCenter clusters, or the hosts
 * themselves, are acted on. Each entry point builds a join point and hands a closure to
 * AsyncSafeAspect, which runs the matching Body method. asyncCascadeBody dispatches by action code
 * to check, delete or cleanup. Deletion finds the hosts from the action's parent issuer, sends one
 * HostDeletionMsg per host over the cloud bus and lets EsxHostCascadeExtension$2 remove the rows
 * once all replies arrive. The static join point parts are set in the static initializer before
 * any method runs.
 */
package org.fenlario.vmware.cascade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostDeletionMsg;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.function.Function;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.vmware.ESXHostInventory;
import org.fenlario.vmware.ESXHostVO;
import org.fenlario.vmware.ESXHostVO_;
import org.fenlario.vmware.VCenterClusterVO;
import org.fenlario.vmware.VCenterClusterVO_;

public class EsxHostCascadeExtension extends AbstractAsyncCascadeExtension {
    /**
     * Package-private so the EsxHostCascadeExtension$2 reply listener can log each host it
     * deletes.
     */
    static final CLogger logger = Utils.getLogger(EsxHostCascadeExtension.class);
    /**
     * Serves as this extension's resource name and as the parent issuer name on child actions it
     * creates.
     */
    private static final String NAME = ESXHostVO.class.getSimpleName();

    /**
     * Package-private because the reply listener removes rows through this facade.
     */
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    /**
     * One static join point part per advised method, all filled by initJoinPoints.
     */
    private static JoinPoint.StaticPart asyncCascadePoint;
    private static JoinPoint.StaticPart handleDeletionCleanupPoint;
    private static JoinPoint.StaticPart handleDeletionPoint;
    private static JoinPoint.StaticPart handleDeletionCheckPoint;

    static {
        initJoinPoints();
    }

    // the method bodies run through AsyncSafeAspect via the AjcClosure classes
    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // The state order must match the indices EsxHostCascadeExtension$AjcClosure1 reads: this,
        // action, completion, join point.
        JoinPoint point = Factory.makeJP(asyncCascadePoint, this, this, action, completion);
        Object[] state = new Object[]{this, action, completion, point};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new EsxHostCascadeExtension$AjcClosure1(state), point);
    }

    @Override
    public List<String> getEdgeNames() {
        return Collections.singletonList(VCenterClusterVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Only deletion codes propagate; the child copy carries this host list as context with
        // NAME as issuer, so a child's esxHostsFromAction takes the NAME branch. With no hosts
        // found it returns null.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List ctx = esxHostsFromAction(action);
            return ctx != null ? action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx) : null;
        }

        return null;
    }

    private List<String> getVCenterUuids(List<String> clusterUuids) {
        // Returns one vCenterUuid value per cluster row whose uuid is in clusterUuids.
        SimpleQuery<VCenterClusterVO> q = dbf.createQuery(VCenterClusterVO.class);
        q.add(ResourceVO_.uuid, SimpleQuery.Op.IN, clusterUuids);
        q.select(VCenterClusterVO_.vCenterUuid);
        return q.listValue();
    }

    /**
     * Returns null when the issuer is neither a cluster nor this resource, when no cluster maps to
     * a vCenter, or when no host matches; both callers treat null as nothing to do.
     */
    private List<HostInventory> esxHostsFromAction(CascadeAction action) {
        // With a cluster parent, hosts are found through the clusters' vCenters, and only the
        // hosts in the given clusters are picked.
        if (VCenterClusterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            // The parent context must be a list of ClusterInventory for this cast to hold.
            List<String> clusterUuids = CollectionUtils.transformToList((List<ClusterInventory>)action.getParentIssuerContext(),
                new Function<String, ClusterInventory>() {
                    @Override
                    public String call(ClusterInventory arg) {
                        return arg.getUuid();
                    }
                });

            List<String> vCenterUuids = getVCenterUuids(clusterUuids);
            if (vCenterUuids.isEmpty()) {
                return null;
            }

            // A host must match both filters; for clusters c1 and c2 under vCenter v1, only hosts
            // with vCenterUuid v1 and clusterUuid c1 or c2 are returned.
            SimpleQuery<ESXHostVO> q = dbf.createQuery(ESXHostVO.class);
            q.add(ESXHostVO_.vCenterUuid, SimpleQuery.Op.IN, vCenterUuids);
            q.add(ESXHostVO_.clusterUuid, SimpleQuery.Op.IN, clusterUuids);
            List<ESXHostVO> hvos = q.list();
            if(!hvos.isEmpty()) {
                List<HostInventory> invs = new ArrayList<HostInventory>();
                for(ESXHostVO h:hvos) {
                    HostInventory inv = ESXHostInventory.valueOf(h);
                    invs.add(inv);

                }
                return invs;
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            // The host list set on the action by createActionForChildResource is returned as it
            // is.
            return (List<HostInventory>)action.getParentIssuerContext();
        }

        return null;
    }

    private void handleDeletionCleanup(CascadeAction action, Completion completion) {
        // Each private handler wraps its body the same way, with a state order that matches its
        // own closure class.
        JoinPoint point = Factory.makeJP(handleDeletionCleanupPoint, this, this, action, completion);
        Object[] state = new Object[]{this, action, completion, point};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new EsxHostCascadeExtension$AjcClosure3(state), point);
    }

    private void handleDeletion(CascadeAction action, Completion completion) {
        JoinPoint point = Factory.makeJP(handleDeletionPoint, this, this, action, completion);
        Object[] state = new Object[]{this, action, completion, point};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new EsxHostCascadeExtension$AjcClosure5(state), point);
    }

    private void handleDeletionCheck(CascadeAction action, Completion completion) {
        JoinPoint point = Factory.makeJP(handleDeletionCheckPoint, this, this, action, completion);
        Object[] state = new Object[]{this, action, completion, point};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new EsxHostCascadeExtension$AjcClosure7(state), point);
    }

    static final void asyncCascadeBody(EsxHostCascadeExtension self, CascadeAction action, Completion completion, JoinPoint point) {
        // Delete and force delete share one handler, which reads the force flag later; any other
        // code succeeds at once.
        if (action.isActionCode("deletion.check")) {
            self.handleDeletionCheck(action, completion);
        } else if (action.isActionCode("deletion.delete", "deletion.forceDelete")) {
            self.handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.cleanup")) {
            self.handleDeletionCleanup(action, completion);
        } else {
            completion.success();
        }
    }

    static final void handleDeletionCleanupBody(EsxHostCascadeExtension self, CascadeAction action, Completion completion, JoinPoint point) {
        // Cleanup is left to the database facade for the whole ESXHostVO type, not for specific
        // hosts.
        self.dbf.eoCleanup(ESXHostVO.class);
        completion.success();
    }

    static final void handleDeletionBody(EsxHostCascadeExtension self, CascadeAction action, Completion completion, JoinPoint point) {
        List<HostInventory> hinvs = self.esxHostsFromAction(action);
        // No hosts means nothing to delete, so the cascade succeeds without sending messages.
        if (hinvs == null) {
            completion.success();
            return;
        }

        List<HostDeletionMsg> msgs = new ArrayList<HostDeletionMsg>();
        for (HostInventory hinv : hinvs) {
            HostDeletionMsg msg = new HostDeletionMsg();
            // Every message carries the same force flag, taken from the action code.
            msg.setForceDelete(action.isActionCode("deletion.forceDelete"));
            msg.setHostUuid(hinv.getUuid());
            // Routes each message to the host service instance chosen by that host's uuid.
            self.bus.makeTargetServiceIdByResourceUuid(msg, "host", hinv.getUuid());
            msgs.add(msg);
        }

        // The completion is passed both as the listener's backup and as the completion it
        // finishes; hinvs is passed in message order so replies can be matched by index.
        self.bus.send(msgs, 10, new EsxHostCascadeExtension$2(self, completion, new AsyncBackup[0], action, completion, hinvs));
    }

    static final void handleDeletionCheckBody(EsxHostCascadeExtension self, CascadeAction action, Completion completion, JoinPoint point) {
        // no check is needed below this level
        completion.success();
    }

    private static void initJoinPoints() {
        // In makeMethodSig the first argument is the modifier mask, 1 for public and 2 for
        // private, and parameter types and names are colon-separated.
        Factory factory = new Factory("EsxHostCascadeExtension.java", EsxHostCascadeExtension.class);
        asyncCascadePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "asyncCascade", "org.fenlario.vmware.cascade.EsxHostCascadeExtension",
                "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                "void"), 40);
        handleDeletionCleanupPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleDeletionCleanup", "org.fenlario.vmware.cascade.EsxHostCascadeExtension",
                "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                "void"), 114);
        handleDeletionPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleDeletion", "org.fenlario.vmware.cascade.EsxHostCascadeExtension",
                "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                "void"), 119);
        handleDeletionCheckPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleDeletionCheck", "org.fenlario.vmware.cascade.EsxHostCascadeExtension",
                "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                "void"), 160);
    }
}

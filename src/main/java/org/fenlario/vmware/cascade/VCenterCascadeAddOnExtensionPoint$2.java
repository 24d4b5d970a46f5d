/*
 * Cascades vCenter deletion to the L2 networks tied to the deleted vCenters. It answers the
 * cascade framework's check, delete, force-delete and cleanup actions for L2NetworkVO, with
 * VCenterVO as its edge. Each handler entry builds an AspectJ join point and hands a closure to
 * AsyncSafeAspect, which reaches the matching static *_aroundBody method that holds the logic. The
 * handlers and createActionForChildResource all use l2networksFromAction to find the affected
 * networks, and a null result from it means there is nothing to do. The class initializer must
 * fill the static join point parts through initJoinPoints before any handler runs, since every
 * entry reads one of them.
 */
package org.fenlario.vmware.cascade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeException;
import org.fenlario.core.cascade.CascadeExtensionPoint;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.network.l2.L2NetworkAO_;
import org.fenlario.header.network.l2.L2NetworkDeletionMsg;
import org.fenlario.header.network.l2.L2NetworkException;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.vmware.VCenterInventory;
import org.fenlario.vmware.VCenterTagHelper;
import org.fenlario.vmware.VCenterVO;

class VCenterCascadeAddOnExtensionPoint$2 implements CascadeExtensionPoint {
    /**
     * Outer extension point whose dbf, bus, extpEmitter and errf fields give the handlers the
     * database, message bus, L2 deletion hooks and error conversion.
     */
    final VCenterCascadeAddOnExtensionPoint extensionPoint;
    /**
     * Static join point descriptions, one per woven method, set once by initJoinPoints and passed
     * to Factory.makeJP on every call.
     */
    private static StaticPart asyncCascadePart;
    private static StaticPart handleDeletionCleanupPart;
    private static StaticPart handleDeletionPart;
    private static StaticPart handleDeletionCheckPart;

    static {
        // Runs before any handler can be called; otherwise makeJP would receive a null static
        // part.
        initJoinPoints();
    }

    VCenterCascadeAddOnExtensionPoint$2(VCenterCascadeAddOnExtensionPoint extensionPoint) {
        this.extensionPoint = extensionPoint;
    }

    /**
     * Does nothing synchronously; all cascade work goes through asyncCascade.
     */
    @Override
    public void syncCascade(CascadeAction action) throws CascadeException {

    }

    // the body runs in asyncCascade_aroundBody0, wrapped by AsyncSafeAspect
    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // Records this call's target and arguments for AsyncSafeAspect, which then runs the body
        // through the closure built from the same values.
        JoinPoint point = Factory.makeJP(asyncCascadePart, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new VCenterCascadeAddOnExtensionPoint$2$AjcClosure1(new Object[]{this, action, completion, point}), point);
    }

    /**
     * Dispatches on the action code. Check runs the preDelete hooks, delete and forceDelete send
     * L2 deletion messages, and cleanup calls eoCleanup. Any other code completes at once, so the
     * completion is never left waiting.
     */
    static final void asyncCascade_aroundBody0(VCenterCascadeAddOnExtensionPoint$2 self, CascadeAction action,
            Completion completion, JoinPoint point) {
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

    private void handleDeletionCleanup(CascadeAction action, final Completion completion) {
        JoinPoint point = Factory.makeJP(handleDeletionCleanupPart, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new VCenterCascadeAddOnExtensionPoint$2$AjcClosure3(new Object[]{this, action, completion, point}), point);
    }

    static final void handleDeletionCleanup_aroundBody2(VCenterCascadeAddOnExtensionPoint$2 self,
            CascadeAction action, Completion completion, JoinPoint point) {

        // eoCleanup runs over L2NetworkVO as a whole and does not read the action.
        self.extensionPoint.dbf.eoCleanup(L2NetworkVO.class);

        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        // VCenterVO is the only parent resource this point reacts to.
        return Collections.singletonList(VCenterVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        // This name is set as the parent issuer on child actions, and l2networksFromAction matches
        // it in its second branch.
        return L2NetworkVO.class.getSimpleName();
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Actions other than deletion produce no child action.
        if (!CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            return null;
        }

        List<L2NetworkInventory> toDel = l2networksFromAction(action);
        // If no L2 networks match, nothing is passed down to the child resources.
        if (toDel == null) {
            return null;
        }

        // The copied action gets L2NetworkVO as its issuer and the resolved inventories as its
        // context.
        return action.copy().setParentIssuer(L2NetworkVO.class.getSimpleName()).setParentIssuerContext(toDel);
    }

    /**
     * Finds the L2 networks an action covers and returns null when there are none. For a VCenterVO
     * issuer, it queries every L2 network in the vCenters' zones and keeps only those whose
     * vCenter tag names one of the given vCenters. For example, vCenters A and B in zone Z, with
     * network n1 tagged A, n2 tagged C and n3 untagged, give only n1. For an L2NetworkVO issuer,
     * it returns the context list as is. Any other issuer gives null.
     */
    private List<L2NetworkInventory> l2networksFromAction(CascadeAction action) {
        if (VCenterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<VCenterInventory> vcs = (List) action.getParentIssuerContext();
            List<String> zoneUuids = CollectionUtils.transformToList(vcs, VCenterInventory::getZoneUuid);
            Set<String> vcUuids = new HashSet<>();
            for (VCenterInventory vc : vcs) {
                vcUuids.add(vc.getUuid());
            }
            SimpleQuery<L2NetworkVO> q = extensionPoint.dbf.createQuery(L2NetworkVO.class);
            // The zone filter alone is too wide because several vCenters can sit in one zone, so
            // the tag check below narrows the result.
            q.add(L2NetworkAO_.zoneUuid, SimpleQuery.Op.IN, zoneUuids);

            List<L2NetworkVO> l2vos = q.list();
            List<L2NetworkVO> targetL2VOs = new ArrayList<>();

            for (L2NetworkVO vo : l2vos) {
               String vcUuid = VCenterTagHelper.getVCenterUuidFromL2Network(vo.getUuid());
               // Networks that have no vCenter tag are skipped.
               if (vcUuid != null && vcUuids.contains(vcUuid)) {
                   targetL2VOs.add(vo);
               }
            }
            if (!targetL2VOs.isEmpty()) {
                return L2NetworkInventory.valueOf(targetL2VOs);
            } else {
                // When nothing matches, the method returns null, and every caller treats null as
                // nothing to do.
                return null;
            }
        } else if (L2NetworkVO.class.getSimpleName().equals(action.getParentIssuer())) {
            // The issuer is already L2NetworkVO, so the context is used directly, for example the
            // list that createActionForChildResource attached.
            return (List<L2NetworkInventory>) action.getParentIssuerContext();
        }

        return null;
    }

    private void handleDeletion(CascadeAction action, final Completion completion) {
        JoinPoint point = Factory.makeJP(handleDeletionPart, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new VCenterCascadeAddOnExtensionPoint$2$AjcClosure5(new Object[]{this, action, completion, point}), point);
    }

    /**
     * Builds one L2NetworkDeletionMsg per network, sends them all in one batch, and leaves
     * completion to the list callback, which receives the action and the inventories.
     */
    static final void handleDeletion_aroundBody4(VCenterCascadeAddOnExtensionPoint$2 self, CascadeAction action,
            Completion completion, JoinPoint point) {
        List<L2NetworkInventory> l2invs = self.l2networksFromAction(action);

        if (l2invs == null) {
            completion.success();
            return;
        }

        List<L2NetworkDeletionMsg> msgs = new ArrayList<L2NetworkDeletionMsg>();
        for (L2NetworkInventory l2inv : l2invs) {
            L2NetworkDeletionMsg msg = new L2NetworkDeletionMsg();
            // The force flag follows the action code: delete sends false and forceDelete sends
            // true.
            msg.setForceDelete(action.isActionCode("deletion.forceDelete"));
            msg.setL2NetworkUuid(l2inv.getUuid());
            // Routes each message to the network.l2 service instance chosen by that network's
            // uuid.
            self.extensionPoint.bus.makeTargetServiceIdByResourceUuid(msg, "network.l2", l2inv.getUuid());
            msgs.add(msg);
        }

        // The callback receives completion twice, once in the backup slot, and gets an empty array
        // of further backups.
        self.extensionPoint.bus.send(msgs, new VCenterCascadeAddOnExtensionPoint$2$1(self, completion,
                new AsyncBackup[0], action, completion, l2invs));

    }

    private void handleDeletionCheck(CascadeAction action, Completion completion) {
        JoinPoint point = Factory.makeJP(handleDeletionCheckPart, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new VCenterCascadeAddOnExtensionPoint$2$AjcClosure7(new Object[]{this, action, completion, point}), point);
    }

    /**
     * Runs each network's preDelete hook in order. The first L2NetworkException stops the loop and
     * fails the completion with an internal error, so the networks after it are not checked.
     */
    static final void handleDeletionCheck_aroundBody6(VCenterCascadeAddOnExtensionPoint$2 self,
            CascadeAction action, Completion completion, JoinPoint point) {
        List<L2NetworkInventory> l2invs = self.l2networksFromAction(action);
        if (l2invs == null) {
            completion.success();
            return;
        }

        try {
            for (L2NetworkInventory prinv : l2invs) {
                self.extensionPoint.extpEmitter.preDelete(prinv);
            }
            completion.success();
        } catch (L2NetworkException e) {
            completion.fail(self.extensionPoint.errf.throwableToInternalError(e));
        }
    }

    /**
     * Builds the four static parts the handlers use. Each part names the method, its declaring
     * class, its parameter types and names, and its return type.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VCenterCascadeAddOnExtensionPoint.java",
                VCenterCascadeAddOnExtensionPoint$2.class);
        asyncCascadePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "asyncCascade",
                "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$2",
                "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                "void"), 296);
        handleDeletionCleanupPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleDeletionCleanup",
                "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$2",
                "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                "void"), 308);
        handleDeletionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleDeletion",
                "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$2",
                "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                "void"), 313);
        handleDeletionCheckPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleDeletionCheck",
                "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$2",
                "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                "void"), 354);
    }
}

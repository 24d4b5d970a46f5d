/*
 * Hooks vCenter records into the cascade framework below zones. When a zone deletion cascades, it
 * looks up the vCenters in those zones and sends one deletion message per vCenter over the bus. A
 * separate callback then removes the rows and finishes the step. The same vCenter list is handed
 * on to child resources through the parent issuer context, so vCenterFromAction must handle two
 * cases: a zone parent and this extension as parent.
 */
package org.fenlario.vmware.cascade;

import org.fenlario.core.aspect.AsyncSafeAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.core.Completion;
import org.fenlario.header.zone.ZoneInventory;
import org.fenlario.header.zone.ZoneVO;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.vmware.VCenterDeletionMsg;
import org.fenlario.vmware.VCenterInventory;
import org.fenlario.vmware.VCenterVO;
import org.fenlario.vmware.VCenterVO_;

public class VCenterCascadeExtension extends AbstractAsyncCascadeExtension {
    static final CLogger logger = Utils.getLogger(VCenterCascadeExtension.class);
    /**
     * The simple class name serves as this node's resource name and as the parent issuer tag on
     * child actions, which is how vCenterFromAction later recognises its own re-issued actions.
     */
    private static final String NAME = VCenterVO.class.getSimpleName();

    @Autowired
    DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeExtension$AjcClosure1(new Object[]{this, action, completion, jp}), jp);
    }

    static final void asyncCascade_aroundBody0(VCenterCascadeExtension self, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        // The check step always passes. Delete and forceDelete share one path and differ only in
        // the force flag set on each message. Unknown codes complete at once as no-ops.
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


    @Override
    public List<String> getEdgeNames() {
        // Zone is the only edge, so this extension is reached only through actions that cascade
        // from zones.
        return Collections.singletonList(ZoneVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Only deletion codes are passed on. Null is returned for other codes, or when no vCenter
        // is involved, and no child action is built.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<VCenterInventory> ctx = vCenterFromAction(action);
            if (ctx != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            }
        }

        return null;
    }

    private List<VCenterInventory> vCenterFromAction(CascadeAction action) {
        if (ZoneVO.class.getSimpleName().equals(action.getParentIssuer())) {
            // For zones z1 and z2 in the context, this queries vCenters whose zoneUuid is in (z1,
            // z2). An empty result falls through to null rather than an empty list, so callers
            // treat "no vCenters" like an unrelated parent.
            List<String> zoneUuids = CollectionUtils.transformAndRemoveNull((List<ZoneInventory>) action.getParentIssuerContext(), ZoneInventory::getUuid);
            SimpleQuery<VCenterVO> q = dbf.createQuery(VCenterVO.class);
            q.add(VCenterVO_.zoneUuid, SimpleQuery.Op.IN, zoneUuids);
            List<VCenterVO> vcvos = q.list();
            if (!vcvos.isEmpty()) {
                return VCenterInventory.valueOf(vcvos);
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            // Here the action was issued by this extension, and its context is the inventory list
            // set in createActionForChildResource.
            return (List<VCenterInventory>) action.getParentIssuerContext();
        }

        return null;
    }

    private void handleDeletionCleanup(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeExtension$AjcClosure3(new Object[]{this, action, completion, jp}), jp);
    }

    static final void handleDeletionCleanup_aroundBody2(VCenterCascadeExtension self, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        self.dbf.eoCleanup(VCenterVO.class);
        completion.success();
    }


    private void handleDeletion(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeExtension$AjcClosure5(new Object[]{this, action, completion, jp}), jp);
    }

    static final void handleDeletion_aroundBody4(VCenterCascadeExtension self, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        List<VCenterInventory> cinvs = self.vCenterFromAction(action);
        // Null means there is nothing to delete, so the step succeeds without sending messages.
        if (cinvs == null) {
            completion.success();
            return;
        }

        List<VCenterDeletionMsg> msgs = new ArrayList<>();
        for (VCenterInventory cinv : cinvs) {
            VCenterDeletionMsg msg = new VCenterDeletionMsg();
            msg.setForceDelete(action.isActionCode("deletion.forceDelete"));
            msg.setVCenterUuid(cinv.getUuid());
            // Each message is routed to the vcenter service instance chosen by that vCenter's
            // uuid.
            self.bus.makeTargetServiceIdByResourceUuid(msg, "vcenter", cinv.getUuid());
            msgs.add(msg);
        }

        // One callback covers the whole batch and receives the inventory list in the same order
        // the messages were built.
        self.bus.send(msgs, new VCenterDeletionCallback(self, action, completion, cinvs));
    }


    private void handleDeletionCheck(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeExtension$AjcClosure7(new Object[]{this, action, completion, jp}), jp);
    }

    static final void handleDeletionCheck_aroundBody6(VCenterCascadeExtension self, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        completion.success();
    }


    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VCenterCascadeExtension.java", VCenterCascadeExtension.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "asyncCascade", "org.fenlario.vmware.cascade.VCenterCascadeExtension", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleDeletionCleanup", "org.fenlario.vmware.cascade.VCenterCascadeExtension", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleDeletion", "org.fenlario.vmware.cascade.VCenterCascadeExtension", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleDeletionCheck", "org.fenlario.vmware.cascade.VCenterCascadeExtension", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
    }
}

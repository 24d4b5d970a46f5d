/*
 * Extends vCenter deletion cascades to L2 networks. asyncCascade picks a check, delete or cleanup
 * handler by action code. The check and delete handlers first resolve the affected networks with
 * l2networksFromAction and treat null as nothing to do. For a vCenter-issued action,
 * createActionForChildResource re-issues the action with L2NetworkVO as parent issuer and the
 * resolved list as context, which the second branch of l2networksFromAction reads back at the next
 * cascade level.
 */
package org.fenlario.vmware.cascade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.core.Platform;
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
import org.fenlario.utils.DebugUtils;
import org.fenlario.vmware.VCenterInventory;
import org.fenlario.vmware.VCenterTagHelper;
import org.fenlario.vmware.VCenterVO;

class L2NetworkCascadeExtension implements CascadeExtensionPoint {
    /**
     * Does nothing; all cascade work for this resource happens asynchronously.
     */
    @Override
    public void syncCascade(CascadeAction action) throws CascadeException {

    }

    @Override
    public void asyncCascade(final CascadeAction action, final Completion completion) {
        if (action.isActionCode("deletion.check")) {
            handleDeletionCheck(action, completion);
        } else if (action.isActionCode("deletion.delete", "deletion.forceDelete")) {
            handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.cleanup")) {
            handleDeletionCleanup(action, completion);
        }  else {
            // Action codes other than the four deletion codes above need no work here, so they
            // complete at once.
            completion.success();
        }
    }

    private void handleDeletionCleanup(CascadeAction action, Completion completion) {
        try {
            // Cleanup acts on the whole L2NetworkVO type and needs no resolved network list; any
            // failure is logged with its stack trace and reported as an operation error.
            owner.dbf.eoCleanup(L2NetworkVO.class);
            completion.success();
        } catch (Exception e) {
            VCenterCascadeAddOnExtensionPoint.logger.debug(String.format("exception :%s %s \n %s", e.getMessage(), e.toString(), DebugUtils.getStackTrace(e)));
            completion
                    .fail(Platform.operr(e.getMessage()));
        }
    }

    private void handleDeletion(CascadeAction action, Completion completion) {
        List<L2NetworkInventory> l2invs = l2networksFromAction(action);
        if (l2invs == null) {
            completion.success();
            return;
        }

        List<L2NetworkDeletionMsg> msgs = new ArrayList<>();
        for (L2NetworkInventory l2inv: l2invs) {
            L2NetworkDeletionMsg msg = new L2NetworkDeletionMsg();
            // Only the forceDelete code sets the flag; a plain delete sends the same messages
            // unforced.
            msg.setForceDelete(action.isActionCode("deletion.forceDelete"));
            msg.setL2NetworkUuid(l2inv.getUuid());
            // Routes each message to the network.l2 service instance chosen by the network's uuid.
            owner.bus.makeTargetServiceIdByResourceUuid(msg, "network.l2", l2inv.getUuid());
            msgs.add(msg);
        }

        // All messages go out in one batch; the callback receives the completion and the resolved
        // networks so it can finish once the replies arrive.
        owner.bus.send(msgs, new L2NetworkDeletionCallback(this, completion, new AsyncBackup[0], action, completion, l2invs));
    }

    private void handleDeletionCheck(CascadeAction action, Completion completion) {
        List<L2NetworkInventory> l2invs = l2networksFromAction(action);
        if (l2invs == null) {
            completion.success();
            return;
        }

        try {
            // The first network whose pre-delete extensions throw L2NetworkException stops the
            // loop and fails the check as an internal error; other exceptions are not caught here.
            for (L2NetworkInventory prinv : l2invs) {
                owner.extpEmitter.preDelete(prinv);
            }
            completion.success();
        } catch (L2NetworkException e) {
            completion.fail(Platform.inerr(e.getMessage()));
        }
    }

    @Override
    public List<String> getEdgeNames() {
        // Only cascades issued from a vCenter reach this extension.
        return Collections.singletonList(VCenterVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return L2NetworkVO.class.getSimpleName();
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Non-deletion codes, or a deletion that resolves no networks, return null, so no child
        // action is created.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List ctx = l2networksFromAction(action);
            if (ctx != null) {
                return action.copy().setParentIssuer(L2NetworkVO.class.getSimpleName())
                        .setParentIssuerContext(ctx);
            }
        }

        return null;
    }

    /**
     * Supplies the database facade, message bus and extension emitter used by the handlers.
     */
    final VCenterCascadeAddOnExtensionPoint owner;

    L2NetworkCascadeExtension(VCenterCascadeAddOnExtensionPoint owner) {
        this.owner = owner;
    }

    // L2 networks in the zones of the given vCenters that are tagged as belonging to one of them
    private List<L2NetworkInventory> l2networksFromAction(CascadeAction action) {
        // Example: vCenters A and B share zone Z; of Z's networks, one tagged with A is kept,
        // while one tagged with another vCenter or untagged is dropped. A vCenter with no zone
        // adds nothing to the IN list.
        if (VCenterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<VCenterInventory> vcs = (List<VCenterInventory>) action.getParentIssuerContext();
            List<String> zoneUuids = CollectionUtils.transformAndRemoveNull(vcs, VCenterInventory::getZoneUuid);
            Set<String> vcUuids = new HashSet<String>();
            for (VCenterInventory vc : vcs) {
                vcUuids.add(vc.getUuid());
            }

            SimpleQuery<L2NetworkVO> q = owner.dbf.createQuery(L2NetworkVO.class);
            q.add(L2NetworkAO_.zoneUuid, SimpleQuery.Op.IN, zoneUuids);
            List<L2NetworkVO> l2vos = q.list();

            List<L2NetworkVO> targetL2VOs = new ArrayList<L2NetworkVO>();
            for (L2NetworkVO vo : l2vos) {
                String vcUuid = VCenterTagHelper.getVCenterUuidFromL2Network(vo.getUuid());
                if (vcUuid != null && vcUuids.contains(vcUuid)) {
                    targetL2VOs.add(vo);
                }
            }

            // An empty match returns null rather than an empty list, which callers take as nothing
            // to do.
            if (!targetL2VOs.isEmpty()) {
                return L2NetworkInventory.valueOf(targetL2VOs);
            }
        } else if (L2NetworkVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<L2NetworkInventory> pinvs = (List<L2NetworkInventory>) action.getParentIssuerContext();
            return pinvs;
        }

        return null;
    }
}

/*
 * Carries vCenter deletions down to the clusters each vCenter owns. vCenterClusterFromAction turns
 * an action into ClusterInventory objects. handleDeletion sends one ClusterDeletionMsg per cluster
 * and passes the replies to the list callback, which removes the records.
 * createActionForChildResource uses the same lookup so that child extensions get the cluster
 * inventories as their parent issuer context.
 */
package org.fenlario.vmware.cascade;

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
import org.fenlario.header.cluster.ClusterDeletionMsg;
import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.vmware.VCenterClusterVO;
import org.fenlario.vmware.VCenterClusterVO_;
import org.fenlario.vmware.VCenterInventory;
import org.fenlario.vmware.VCenterVO;

public class VCenterClusterCascadeExtension extends AbstractAsyncCascadeExtension {
    final static CLogger logger = Utils.getLogger(VCenterClusterCascadeExtension.class);

    /**
     * NAME is both the resource name reported to the framework and the parent issuer set on child
     * actions, so vCenterClusterFromAction recognises actions that this extension issued.
     */
    private static final String NAME = VCenterClusterVO.class.getSimpleName();
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // Any code other than the deletion phases listed here completes at once without doing any
        // work.
        if (action.isActionCode("deletion.check")) {
            handleDeletionCheck(action, completion);
        } else if (action.isActionCode("deletion.delete", "deletion.forceDelete")) {
            handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.cleanup")) {
            handleDeletionCleanup(action, completion);
        } else {
            completion.success();
        }
    }

    @Override
    public List<String> getEdgeNames() {
        // VCenterVO is the only edge, so deletions of vCenter records cascade into this extension.
        return Collections.singletonList(VCenterVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // For non-deletion codes, or when no clusters are found, null is returned and no child
        // action is created.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<ClusterInventory> cinvs = vCenterClusterFromAction(action);
            return cinvs == null ? null : action.copy().setParentIssuer(NAME).setParentIssuerContext(cinvs);
        }

        return null;
    }

    private List<ClusterInventory> vCenterClusterFromAction(CascadeAction action) {

        // From a vCenter parent, clusters are looked up by vCenterUuid; an action already issued
        // under NAME passes its inventories through unchanged.
        if (VCenterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<String> vcUuids = CollectionUtils.transformAndRemoveNull(action.getParentIssuerContext(), VCenterInventory::getUuid);
            SimpleQuery<VCenterClusterVO> q = dbf.createQuery(VCenterClusterVO.class);
            q.add(VCenterClusterVO_.vCenterUuid, SimpleQuery.Op.IN, vcUuids);
            q.select(ResourceVO_.uuid);
            // Only uuids are selected here; the full ClusterVO rows are then loaded by primary
            // key. An empty result falls through to null, not to an empty list.
            List<String> cuuids = q.listValue();
            if (!cuuids.isEmpty()) {
                return ClusterInventory.valueOf(dbf.listByPrimaryKeys(cuuids, ClusterVO.class));
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            return action.getParentIssuerContext();
        }

        return null;
    }

    private void handleDeletionCleanup(CascadeAction action, Completion completion) {
        dbf.eoCleanup(VCenterClusterVO.class);
        completion.success();
    }

    private void handleDeletion(CascadeAction action, Completion completion) {
        List<ClusterInventory> cinvs = vCenterClusterFromAction(action);
        // Null means this action has nothing to delete, so the phase succeeds without sending any
        // messages.
        if (cinvs == null) {
            completion.success();
            return;
        }

        List<ClusterDeletionMsg> msgs = new ArrayList<>();
        for (ClusterInventory cinv : cinvs) {
            ClusterDeletionMsg msg = new ClusterDeletionMsg();
            // The force flag mirrors the action code, and the callback uses the same code to
            // decide whether failed replies abort the deletion.
            msg.setForceDelete(action.isActionCode("deletion.forceDelete"));
            msg.setClusterUuid(cinv.getUuid());
            bus.makeTargetServiceIdByResourceUuid(msg, "cluster", cinv.getUuid());
            msgs.add(msg);
        }

        // Messages are sent in cinvs order, because the callback maps each reply back to its
        // inventory by position; the callback is also what calls the completion.
        bus.send(msgs, new VCenterClusterCascadeExtension$1(this, completion, new AsyncBackup[0], action, completion, cinvs));
    }

    private void handleDeletionCheck(CascadeAction action, Completion completion) {
        // The check phase never blocks deletion.
        completion.success();
    }
}

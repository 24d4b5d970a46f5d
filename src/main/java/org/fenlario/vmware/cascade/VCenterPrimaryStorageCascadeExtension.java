/*
 * Reacts to cascading deletion actions that start from vCenter records and removes the primary
 * storages attached to those vCenters. asyncCascade dispatches on the action code: a check
 * succeeds at once, a delete or force delete sends one deletion message per storage over the cloud
 * bus, and cleanup purges stored records. vCenterPSFromAction resolves the affected storages both
 * for deletion and for building the action passed down to child resources, so the two paths stay
 * consistent.
 */
package org.fenlario.vmware.cascade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageDeletionMsg;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.DebugUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.vmware.VCenterInventory;
import org.fenlario.vmware.VCenterPrimaryStorageVO;
import org.fenlario.vmware.VCenterPrimaryStorageVO_;
import org.fenlario.vmware.VCenterVO;

public class VCenterPrimaryStorageCascadeExtension extends AbstractAsyncCascadeExtension {
    static final CLogger logger = Utils.getLogger(VCenterPrimaryStorageCascadeExtension.class);

    @Autowired
    DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    /**
     * Serves both as this extension's resource name and as the parent issuer stamped on child
     * actions, which vCenterPSFromAction later recognises.
     */
    private static final String NAME = VCenterPrimaryStorageVO.class.getSimpleName();

    @Override
    @AsyncSafe
    public void asyncCascade(CascadeAction action, Completion completion) {
        // Any action code not listed here completes successfully without doing anything.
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
        // Declares VCenterVO as the parent whose cascade actions reach this extension.
        return Collections.singletonList(VCenterVO.class.getSimpleName());
    }

    public String getCascadeResourceName() {
        return NAME;
    }

    @SuppressWarnings("unchecked")
    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Only deletion codes are forwarded to children, and only when storages were found;
        // otherwise no child action is created.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List ctx = vCenterPSFromAction(action);
            if (ctx == null) {
                return null;
            }

            return action.copy()
                    .setParentIssuer(NAME)
                    .setParentIssuerContext(ctx);
        } else {
            return null;
        }
    }

    private List<PrimaryStorageInventory> vCenterPSFromAction(CascadeAction action) {
        // From a vCenter parent, the storages are looked up by the vCenter UUIDs in the context:
        // VCenterPrimaryStorageVO UUIDs are selected, then the matching PrimaryStorageVO rows are
        // loaded and turned into inventories.
        if (VCenterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<VCenterInventory> vcs = action.getParentIssuerContext();
            List<String> vcUuids = CollectionUtils.transformAndRemoveNull(vcs, VCenterInventory::getUuid);

            SimpleQuery<VCenterPrimaryStorageVO> q = dbf.createQuery(VCenterPrimaryStorageVO.class);
            q.add(VCenterPrimaryStorageVO_.vCenterUuid, SimpleQuery.Op.IN, vcUuids);
            q.select(ResourceVO_.uuid);
            List<String> psvos = q.listValue();

            // A vCenter with no primary storage falls through and yields null rather than an empty
            // list.
            if (!psvos.isEmpty()) {
                return PrimaryStorageInventory.valueOf(dbf.listByPrimaryKeys(psvos, PrimaryStorageVO.class));
            }

        } else if (NAME.equals(action.getParentIssuer())) {
            // An action already reissued by this extension carries the inventories as its context
            // and is reused as is.
            return action.getParentIssuerContext();
        }

        return null;
    }

    @AsyncSafe
    private void handleDeletionCleanup(CascadeAction action, Completion completion) {
        try {
            // Any exception is logged and turned into a failed completion with its message instead
            // of escaping the async call.
            dbf.eoCleanup(VCenterPrimaryStorageVO.class);

            completion.success();
        } catch (Exception e) {
            logger.debug(String.format("exception :%s %s \n %s", e.getMessage(), e.toString(), DebugUtils.getStackTrace(e)));
            completion.fail(Platform.operr(e.getMessage()));
        }
    }

    @AsyncSafe
    private void handleDeletion(CascadeAction action, Completion completion) {
        List<PrimaryStorageInventory> prinvs = vCenterPSFromAction(action);
        // Null means no storage is involved, so the deletion step succeeds at once.
        if (prinvs == null) {
            completion.success();
            return;
        }

        List<PrimaryStorageDeletionMsg> msgs = new ArrayList<PrimaryStorageDeletionMsg>();
        for (PrimaryStorageInventory prinv : prinvs) {
            PrimaryStorageDeletionMsg msg = new PrimaryStorageDeletionMsg();
            msg.setPrimaryStorageUuid(prinv.getUuid());
            // The same flag later decides whether failed replies abort the step.
            msg.setForceDelete(action.isActionCode("deletion.forceDelete"));
            // Routes each message to the primary storage service instance responsible for that
            // storage UUID.
            bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", prinv.getUuid());
            msgs.add(msg);
        }

        bus.send(msgs, new CloudBusListCallBack(completion) {
            @Override
            public void run(List<MessageReply> replies) {
                // Without force, the first failed reply fails the whole step and no rows are
                // removed; with force, failures are ignored.
                if (!action.isActionCode("deletion.forceDelete")) {
                    for (MessageReply r : replies) {
                        if (!r.isSuccess()) {
                            completion.fail(r.getError());
                            return;
                        }
                    }
                }

                List<String> uuids = new ArrayList<>();
                for (MessageReply r : replies) {
                    // Replies are matched to inventories by position, so reply order must follow
                    // the order of the sent messages.
                    PrimaryStorageInventory inv = (PrimaryStorageInventory) prinvs.get(replies.indexOf(r));
                    uuids.add(inv.getUuid());
                    logger.debug(String.format("[vc] delete primary storage[uuid:%s, name:%s]", inv.getUuid(),
                            inv.getName()));
                }

                // Removes the vCenter storage rows for every storage in the batch, including ones
                // whose deletion failed under force delete.
                dbf.removeByPrimaryKeys(uuids, VCenterPrimaryStorageVO.class);
                completion.success();
            }
        });
    }

    @AsyncSafe
    private void handleDeletionCheck(CascadeAction action, Completion completion) {
        // The check never vetoes a deletion.
        completion.success();
    }

}

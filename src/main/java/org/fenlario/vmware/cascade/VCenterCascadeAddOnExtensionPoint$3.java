/*
 * Handles cascade actions whose parent issuer is a VCenter primary storage, a volume, a disk
 * offering or an account, and acts on volumes in each case. asyncCascade dispatches on the action
 * code. A check succeeds at once. Delete and forceDelete go through actionToOpCode, either to
 * deleteVolume, which sends one VolumeDeletionMsg per volume over the bus, or to a bulk update
 * that nulls disk offering references. Cleanup passes volume UUIDs to eoCleanup.
 * createActionForChildResource turns a primary storage action into a VolumeVO action carrying a
 * VolumeDeletionStruct list, which volumesFromAction and volumesCleanupFromAction later read back.
 * Each async entry point passes its body, in a closure with a join point, to AsyncSafeAspect
 * around advice.
 */
package org.fenlario.vmware.cascade;

import org.fenlario.core.aspect.AsyncSafeAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.persistence.Query;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeException;
import org.fenlario.core.cascade.CascadeExtensionPoint;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.configuration.DiskOfferingInventory;
import org.fenlario.header.configuration.DiskOfferingVO;
import org.fenlario.header.core.Completion;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeDeletionMsg;
import org.fenlario.header.volume.VolumeDeletionPolicyManager;
import org.fenlario.header.volume.VolumeDeletionStruct;
import org.fenlario.header.volume.VolumeEO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.volume.VolumeGlobalConfig;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.DebugUtils;
import org.fenlario.vmware.VCenterPrimaryStorageVO;
import org.fenlario.vmware.VCenterVO;

class VCenterCascadeAddOnExtensionPoint$3 implements CascadeExtensionPoint {

    /**
     * Operation codes returned by actionToOpCode and compared only inside this class.
     */
    private static final int OP_DELETE_VOLUME = 0;
    private static final int OP_UPDATE_DISK_OFFERING_COLUMN = 1;

    /**
     * Enclosing extension point; it supplies the dbf, bus and deletionPolicyManager used below.
     */
    final VCenterCascadeAddOnExtensionPoint outer;

    VCenterCascadeAddOnExtensionPoint$3(VCenterCascadeAddOnExtensionPoint outer) {
        this.outer = outer;
    }

    /**
     * Maps the parent issuer's simple class name to an operation. VolumeVO,
     * VCenterPrimaryStorageVO and AccountVO delete volumes, and DiskOfferingVO clears the offering
     * column. Any other issuer throws CloudRuntimeException, so a new edge must be added here
     * before it can reach handleDeletion or handleDeletionCleanup.
     */
    private int actionToOpCode(CascadeAction action) {
        if (action.getParentIssuer().equals(VolumeVO.class.getSimpleName())
                || action.getParentIssuer().equals(VCenterPrimaryStorageVO.class.getSimpleName())) {
            return OP_DELETE_VOLUME;
        } else if (action.getParentIssuer().equals(DiskOfferingVO.class.getSimpleName())) {
            return OP_UPDATE_DISK_OFFERING_COLUMN;
        } else if (action.getParentIssuer().equals(AccountVO.class.getSimpleName())) {
            return OP_DELETE_VOLUME;
        } else {
            throw new CloudRuntimeException(String.format("unknown edge [%s]", action.getParentIssuer()));
        }
    }

    /**
     * Volumes reached through a VCenter primary storage always get the DBOnly policy. Every other
     * issuer uses the policy the manager returns for that volume UUID.
     */
    private String actionToDeletionPolicy(CascadeAction action, String volUuid) {
        if (action.getParentIssuer().equals(VCenterPrimaryStorageVO.class.getSimpleName())) {
            return VolumeDeletionPolicyManager.VolumeDeletionPolicy.DBOnly.toString();
        }

        return outer.deletionPolicyManager.getDeletionPolicy(volUuid).toString();
    }

    /**
     * Builds a join point from ajc$tjp_1 and the arguments, then passes it to AsyncSafeAspect
     * around advice with a closure that carries this, the arguments and the join point. The
     * cleanup body is handleDeletionCleanup_aroundBody2.
     */
    private void handleDeletionCleanup(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$3$AjcClosure3(new Object[]{this, action, completion, jp}), jp);
    }

    /**
     * Only delete-type operations clean up; disk offering actions succeed immediately. Any
     * exception, including the CloudRuntimeException from actionToOpCode, is logged and reported
     * through completion.fail instead of leaving the method.
     */
    static final void handleDeletionCleanup_aroundBody2(VCenterCascadeAddOnExtensionPoint$3 self, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        try {
            int op = self.actionToOpCode(action);

            if (op != OP_DELETE_VOLUME) {
                completion.success();
                return;
            }

            List<String> volumes = self.volumesCleanupFromAction(action);
            // A null or empty list, for example a primary storage with no volumes, succeeds
            // without touching the database.
            if (volumes == null || volumes.isEmpty()) {
                completion.success();
                return;
            }

            // An exception partway through fails the completion after the earlier UUIDs have
            // already been passed to eoCleanup.
            for (String volume : volumes) {
                self.outer.dbf.eoCleanup(VolumeVO.class, volume);
            }
            completion.success();
        } catch (Exception e) {
            VCenterCascadeAddOnExtensionPoint.logger.debug(String.format("exception :%s %s \n %s", e.getMessage(), e.toString(), DebugUtils.getStackTrace(e)));
            completion.fail(Platform.operr(e.getMessage()));
        }
    }


    /**
     * Builds one struct per VolumeVO, in the same order, pairing its inventory with the policy
     * from actionToDeletionPolicy; an empty input gives an empty list.
     */
    private List<VolumeDeletionStruct> toVolumeDeletionStruct(CascadeAction action, List<VolumeVO> vos) {
        List<VolumeDeletionStruct> structs = new ArrayList<VolumeDeletionStruct>();
        for (VolumeVO vo : vos) {
            VolumeDeletionStruct deletionStruct = new VolumeDeletionStruct();
            deletionStruct.setInventory(VolumeInventory.valueOf(vo));
            deletionStruct.setDeletionPolicy(actionToDeletionPolicy(action, vo.getUuid()));
            structs.add(deletionStruct);
        }

        return structs;
    }

    /**
     * Same wrapping as handleDeletionCleanup, using ajc$tjp_2; the body is
     * handleDeletion_aroundBody4.
     */
    private void handleDeletion(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$3$AjcClosure5(new Object[]{this, action, completion, jp}), jp);
    }

    /**
     * Delete-volume issuers go to deleteVolume. Disk offering issuers clear the column only when
     * the UPDATE_DISK_OFFERING_TO_NULL_WHEN_DELETING global config is true, and otherwise succeed
     * without change. This path has no catch, so an unknown issuer's exception leaves this method.
     */
    static final void handleDeletion_aroundBody4(VCenterCascadeAddOnExtensionPoint$3 self, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        int op = self.actionToOpCode(action);

        if (op == OP_DELETE_VOLUME) {
            self.deleteVolume(action, completion);
        } else if (op == OP_UPDATE_DISK_OFFERING_COLUMN) {
            if (VolumeGlobalConfig.UPDATE_DISK_OFFERING_TO_NULL_WHEN_DELETING.value(Boolean.class)) {
                self.updateDiskOfferingColumn(action, completion);
            } else {
                completion.success();
            }
        }
    }


    /**
     * Wrapped twice: Spring's AnnotationTransactionAspect advice runs
     * updateDiskOfferingColumn_aroundBody8 in a transaction, and that method passes the real body
     * to AsyncSafeAspect, so the bulk update runs inside the transaction.
     */
    @Transactional
    private void updateDiskOfferingColumn(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{action, completion});
        AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this, new VCenterCascadeAddOnExtensionPoint$3$AjcClosure9(new Object[]{this, action, completion, jp}), ajc$tjp_3);
    }

    /**
     * Inner layer: runs within the transaction advice and passes
     * updateDiskOfferingColumn_aroundBody6 to AsyncSafeAspect.
     */
    static final void updateDiskOfferingColumn_aroundBody8(VCenterCascadeAddOnExtensionPoint$3 self, CascadeAction action, Completion completion, JoinPoint jp) {
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$3$AjcClosure7(new Object[]{self, action, completion, jp}), jp);
    }

    static final void updateDiskOfferingColumn_aroundBody6(VCenterCascadeAddOnExtensionPoint$3 self, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        // The parent context must be a list of DiskOfferingInventory; transformAndRemoveNull
        // collects their UUIDs and drops null results.
        List<DiskOfferingInventory> diskOfferingInventories = (List<DiskOfferingInventory>)action.getParentIssuerContext();
        List<String> diskOfferingUuids = CollectionUtils.transformAndRemoveNull(diskOfferingInventories,
                DiskOfferingInventory::getUuid);

        // A single JPQL bulk update. For offerings A and B, every volume whose diskOfferingUuid is
        // A or B gets null in one statement.
        String sql = "update VolumeVO vol set vol.diskOfferingUuid = null where vol.diskOfferingUuid in (:uuids)";
        Query q = self.outer.dbf.getEntityManager().createQuery(sql);
        q.setParameter("uuids", diskOfferingUuids);
        q.executeUpdate();
        completion.success();
    }


    /**
     * A deletion check needs no validation on this edge; the body only reports success.
     */
    private void handleDeletionCheck(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$3$AjcClosure13(new Object[]{this, action, completion, jp}), jp);
    }

    static final void handleDeletionCheck_aroundBody12(VCenterCascadeAddOnExtensionPoint$3 self, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        completion.success();
    }


    @Override
    public void syncCascade(CascadeAction action) throws CascadeException {
    }

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$3$AjcClosure1(new Object[]{this, action, completion, jp}), jp);
    }

    /**
     * deletion.check, deletion.delete or deletion.forceDelete, and deletion.cleanup each get a
     * handler; any other code succeeds without work. Both delete codes share handleDeletion, and
     * force only changes the message flag and reply handling in deleteVolume.
     */
    static final void asyncCascade_aroundBody0(VCenterCascadeAddOnExtensionPoint$3 self, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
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
        return Collections.singletonList(VCenterPrimaryStorageVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return VolumeVO.class.getSimpleName();
    }

    /**
     * For a primary storage issuer, loads every VolumeVO whose primaryStorageUuid is among the
     * context's UUIDs and wraps the matches as structs. For a volume issuer, returns the context
     * unchanged, since createActionForChildResource already set a struct list there. Returns null
     * for other issuers or when no volume matches, and callers treat null as nothing to do.
     */
    private List<VolumeDeletionStruct> volumesFromAction(CascadeAction action) {
        if (VCenterPrimaryStorageVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<String> psUuids = CollectionUtils.transformAndRemoveNull((Collection<PrimaryStorageInventory>) action.getParentIssuerContext(),
                    PrimaryStorageInventory::getUuid);
            SimpleQuery<VolumeVO> q = outer.dbf.createQuery(VolumeVO.class);
            q.add(VolumeAO_.primaryStorageUuid, SimpleQuery.Op.IN, psUuids);
            List<VolumeVO> vos = q.list();
            if (!vos.isEmpty()) {
                return toVolumeDeletionStruct(action, vos);
            }
        } else if (VolumeVO.class.getSimpleName().equals(action.getParentIssuer())) {
            return (List<VolumeDeletionStruct>) action.getParentIssuerContext();
        }
        return null;
    }

    /**
     * Returns the volume UUIDs to clean up. A volume issuer's structs give their inventory UUIDs;
     * a primary storage issuer's UUIDs select matching VolumeEO rows.
     */
    private List<String> volumesCleanupFromAction(CascadeAction action) {
        if (VolumeVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<VolumeDeletionStruct> list = (List<VolumeDeletionStruct>) action.getParentIssuerContext();
            if (list == null) {
                return null;
            }
            return CollectionUtils.transformAndRemoveNull(list,
                    (VolumeDeletionStruct arg) -> arg.getInventory().getUuid());
        } else if (VCenterPrimaryStorageVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<PrimaryStorageInventory> pinvs = (List<PrimaryStorageInventory>) action.getParentIssuerContext();
            List<String> psUuids = new ArrayList<>();
            if (pinvs != null) {
                psUuids = CollectionUtils.transformAndRemoveNull(pinvs, PrimaryStorageInventory::getUuid);
            }

            // When the context gives no UUIDs and the root issuer is a VCenter, falls back to all
            // VCenter-type primary storages whose deleted column is set.
            if (psUuids.isEmpty() && VCenterVO.class.getSimpleName().equals(action.getRootIssuer())) {
                psUuids = SQL.New("select uuid from PrimaryStorageEO where type='VCenter' and deleted is not null").list();
            }

            // Returns early on an empty UUID list, so no IN query is built without values.
            if (psUuids.isEmpty()) {
                return Collections.emptyList();
            }
            return Q.New(VolumeEO.class)
                    .in(VolumeAO_.primaryStorageUuid, psUuids)
                    .select(ResourceVO_.uuid)
                    .listValues();
        }
        // Other issuers, such as a disk offering or an account, yield no UUIDs.
        return Collections.emptyList();
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        if (!CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            return null;
        }

        List<VolumeDeletionStruct> ctx = volumesFromAction(action);
        if (ctx != null) {
            return action.copy().setParentIssuer(VolumeVO.class.getSimpleName()).setParentIssuerContext(ctx);
        }

        return null;
    }

    private void deleteVolume(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$3$AjcClosure11(new Object[]{this, action, completion, jp}), jp);
    }

    /**
     * Sends one VolumeDeletionMsg per volume, routed to the volume service by the volume's UUID
     * and carrying the struct's detach flag and deletion policy.
     */
    static final void deleteVolume_aroundBody10(VCenterCascadeAddOnExtensionPoint$3 self, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        List<VolumeDeletionStruct> volumes = self.volumesFromAction(action);
        if (volumes == null || volumes.isEmpty()) {
            completion.success();
            return;
        }

        List<VolumeDeletionMsg> msgs = new ArrayList<>();
        for (VolumeDeletionStruct vol : volumes) {
            VolumeDeletionMsg msg = new VolumeDeletionMsg();
            msg.setDetachBeforeDeleting(vol.isDetachBeforeDeleting());
            msg.setForceDelete(action.isActionCode("deletion.forceDelete"));
            msg.setVolumeUuid(vol.getInventory().getUuid());
            msg.setDeletionPolicy(vol.getDeletionPolicy());
            self.outer.bus.makeTargetServiceIdByResourceUuid(msg, "volume", vol.getInventory().getUuid());
            msgs.add(msg);
        }

        // The list is sent with 20 as the second argument, and the callback receives all replies
        // together. A plain delete fails with the error of the first failed reply; forceDelete
        // ignores failures and succeeds.
        self.outer.bus.send(msgs, 20, new CloudBusListCallBack(completion) {
            @Override
            public void run(List<MessageReply> replies) {
                if (!action.isActionCode("deletion.forceDelete")) {
                    for (MessageReply r : replies) {
                        if (!r.isSuccess()) {
                            completion.fail(r.getError());
                            return;
                        }
                    }
                }

                completion.success();
            }
        });
    }


    /**
     * Static join point parts, one per advised method, built once in ajc$preClinit and passed with
     * each call's arguments to the advice.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;

    static {
        ajc$preClinit();
    }

    /**
     * Describes each advised method by name, declaring type, parameter types and names, and return
     * type. The modifier string is 1 for the public asyncCascade and 2 for the private methods.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("VCenterCascadeAddOnExtensionPoint$3.java", VCenterCascadeAddOnExtensionPoint$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "asyncCascade", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$3", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleDeletionCleanup", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$3", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleDeletion", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$3", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateDiskOfferingColumn", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$3", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "deleteVolume", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$3", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleDeletionCheck", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$3", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
    }
}

/*
 * Runs the vCenter VM cascade and, for deletion actions only, then clears templated-VM bookkeeping
 * rows whose VMs no longer exist. After the delegate succeeds, it collects VM uuids from
 * templated-VM, cache and ref rows that lack a matching VmInstanceVO. It sends DB-only deletion
 * messages for those VMs' volumes on the primary storages this cascade is deleting. Only when that
 * step succeeds does it hard-delete the orphaned cache, ref and templated-VM rows. Primary
 * storages come from the parent issuer's inventory list, or from every storage in the root
 * issuer's zones.
 */
package org.fenlario.vmware.cascade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.core.Platform;
import org.fenlario.core.cascade.AsyncBranchCascadeExtensionPoint;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageAO_;
import org.fenlario.header.storage.primary.PrimaryStorageEO;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vm.TemplatedVmInstanceCacheVO;
import org.fenlario.header.vm.TemplatedVmInstanceCacheVO_;
import org.fenlario.header.vm.TemplatedVmInstanceRefVO;
import org.fenlario.header.vm.TemplatedVmInstanceRefVO_;
import org.fenlario.header.vm.TemplatedVmInstanceVO;
import org.fenlario.header.vm.TemplatedVmInstanceVO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeDeletionMsg;
import org.fenlario.header.volume.VolumeDeletionPolicyManager;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.zone.ZoneInventory;
import org.fenlario.header.zone.ZoneVO;

public class VCenterBypassVmDetachNicBranchCascadeExtension implements AsyncBranchCascadeExtensionPoint {
    @Override
    public void asyncCascade(final CascadeAction action, final Completion completion) {
        // The delegate cascade runs first; a failure there is passed straight to the caller, and
        // no templated-VM cleanup happens.
        new VCenterVmCascadeExtension().asyncCascade(action, new Completion(completion) {
            @Override
            public void success() {
                cleanupTemplatedVmInstanceRowsAfterDeletion(action, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    @Override
    public String getCascadeResourceName() {
        return VmInstanceVO.class.getSimpleName();
    }

    @Override
    public boolean skipOriginCascadeExtension(CascadeAction action) {
        // Returns true whenever the cascade did not start from a VmInstanceVO. For example, a zone
        // deletion has ZoneVO as root issuer and yields true, while a direct VM deletion yields
        // false.
        return !action.getRootIssuer().equals(VmInstanceVO.class.getSimpleName());
    }

    private void cleanupTemplatedVmInstanceRowsAfterDeletion(CascadeAction action, Completion completion) {
        // Any action code other than these three deletion codes finishes at once and leaves all
        // rows untouched.
        if (!action.isActionCode(
                "deletion.delete",
                "deletion.forceDelete",
                "deletion.cleanup")) {
            completion.success();
            return;
        }

        // The uuids are read from the rows before those rows are removed. Row removal waits until
        // the volume step succeeds, so after a failure the rows remain and a later run can find
        // the same VMs again.
        Set<String> orphanedVmUuids = collectOrphanedTemplatedVmRelatedVmUuids();
        cleanupOrphanedTemplatedVmVolumes(action, orphanedVmUuids, new Completion(completion) {
            @Override
            public void success() {
                cleanupOrphanedTemplatedVmInstanceRows();
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Package-private and final, so it can also be called outside the deletion flow. The three
     * passes run in order: caches, then refs, then templated VMs. Pass three therefore sees the
     * earlier deletions; a templated VM whose only cache row pointed at a deleted VM is removed in
     * the same call.
     */
    final void cleanupOrphanedTemplatedVmInstanceRows() {
        List<Long> orphanedCacheIds = SQL.New("select c.id from TemplatedVmInstanceCacheVO c "
                + "where not exists (select vm.uuid from VmInstanceVO vm where vm.uuid = c.cacheVmInstanceUuid) "
                + "or not exists (select t.uuid from TemplatedVmInstanceVO t where t.uuid = c.templatedVmInstanceUuid)", Long.class).list();
        // Skipping the delete on an empty list avoids issuing an IN clause with no values.
        if (!orphanedCacheIds.isEmpty()) {
            SQL.New(TemplatedVmInstanceCacheVO.class)
                    .in(TemplatedVmInstanceCacheVO_.id, orphanedCacheIds)
                    .hardDelete();
        }

        List<Long> orphanedRefIds = SQL.New("select r.id from TemplatedVmInstanceRefVO r "
                + "where not exists (select vm.uuid from VmInstanceVO vm where vm.uuid = r.vmInstanceUuid) "
                + "or not exists (select t.uuid from TemplatedVmInstanceVO t where t.uuid = r.templatedVmInstanceUuid)", Long.class).list();
        if (!orphanedRefIds.isEmpty()) {
            SQL.New(TemplatedVmInstanceRefVO.class)
                    .in(TemplatedVmInstanceRefVO_.id, orphanedRefIds)
                    .hardDelete();
        }

        // A templated VM is kept while its VM row exists or while any cache or ref row still names
        // it.
        List<String> templatedVmUuids = SQL.New("select t.uuid from TemplatedVmInstanceVO t "
                + "where not exists (select vm.uuid from VmInstanceVO vm where vm.uuid = t.uuid) "
                + "and not exists (select c.id from TemplatedVmInstanceCacheVO c where c.templatedVmInstanceUuid = t.uuid) "
                + "and not exists (select r.id from TemplatedVmInstanceRefVO r where r.templatedVmInstanceUuid = t.uuid)", String.class).list();
        if (!templatedVmUuids.isEmpty()) {
            cleanupTemplatedVmInstanceRows(templatedVmUuids);
        }
    }

    /**
     * Child cache and ref rows are deleted before the parent templated-VM rows, matching on
     * templatedVmInstanceUuid.
     */
    private void cleanupTemplatedVmInstanceRows(List<String> templatedVmUuids) {
        SQL.New(TemplatedVmInstanceCacheVO.class)
                .in(TemplatedVmInstanceCacheVO_.templatedVmInstanceUuid, templatedVmUuids)
                .hardDelete();

        SQL.New(TemplatedVmInstanceRefVO.class)
                .in(TemplatedVmInstanceRefVO_.templatedVmInstanceUuid, templatedVmUuids)
                .hardDelete();

        SQL.New(TemplatedVmInstanceVO.class)
                .in(TemplatedVmInstanceVO_.uuid, templatedVmUuids)
                .hardDelete();
    }

    private Set<String> collectOrphanedTemplatedVmRelatedVmUuids() {
        // The LinkedHashSet merges the three query results without duplicates and keeps their
        // first-seen order.
        Set<String> ret = new LinkedHashSet<>();
        addAll(ret, SQL.New("select t.uuid from TemplatedVmInstanceVO t "
                + "where not exists (select vm.uuid from VmInstanceVO vm where vm.uuid = t.uuid)", String.class).list());
        addAll(ret, SQL.New("select c.cacheVmInstanceUuid from TemplatedVmInstanceCacheVO c "
                + "where not exists (select vm.uuid from VmInstanceVO vm where vm.uuid = c.cacheVmInstanceUuid)", String.class).list());
        addAll(ret, SQL.New("select r.vmInstanceUuid from TemplatedVmInstanceRefVO r "
                + "where not exists (select vm.uuid from VmInstanceVO vm where vm.uuid = r.vmInstanceUuid)", String.class).list());
        return ret;
    }

    private void addAll(Set<String> ret, Collection<String> uuids) {
        // Null column values are dropped here, so the later IN query never receives a null uuid.
        uuids.stream().filter(uuid -> uuid != null).forEach(ret::add);
    }

    private void cleanupOrphanedTemplatedVmVolumes(CascadeAction action, Collection<String> vmUuids, Completion completion) {
        if (vmUuids.isEmpty()) {
            completion.success();
            return;
        }

        // Only volumes on storages being deleted are touched. A cascade started neither from a
        // primary storage nor a zone yields an empty set, so no volume is deleted, but row cleanup
        // still runs.
        Set<String> primaryStorageUuids = collectDeletedPrimaryStorageUuids(action);
        if (primaryStorageUuids.isEmpty()) {
            completion.success();
            return;
        }

        // A volume qualifies only if both its VM uuid and its primary storage uuid are in the
        // collected sets.
        List<String> volumeUuids = Q.New(VolumeVO.class)
                .in(VolumeAO_.vmInstanceUuid, vmUuids)
                .in(VolumeAO_.primaryStorageUuid, primaryStorageUuids)
                .select(ResourceVO_.uuid)
                .listValues();
        if (volumeUuids.isEmpty()) {
            completion.success();
            return;
        }

        List<VolumeDeletionMsg> msgs = new ArrayList<>();
        for (String volumeUuid : volumeUuids) {
            VolumeDeletionMsg msg = new VolumeDeletionMsg();
            msg.setVolumeUuid(volumeUuid);
            // The DBOnly policy asks for removal of the volume's database record, since its
            // storage is itself being deleted.
            msg.setDeletionPolicy(VolumeDeletionPolicyManager.VolumeDeletionPolicy.DBOnly.toString());
            // The force flag copies the action: true only for deletion.forceDelete.
            msg.setForceDelete(action.isActionCode("deletion.forceDelete"));
            // Each message is routed to the volume service instance chosen by that volume's uuid.
            getBus().makeTargetServiceIdByResourceUuid(msg, "volume", volumeUuid);
            msgs.add(msg);
        }

        getBus().send(msgs, 10, new CloudBusListCallBack(completion) {
            @Override
            public void run(List<MessageReply> replies) {
                // A force delete succeeds regardless of reply errors, so row cleanup proceeds even
                // if some volumes failed.
                if (action.isActionCode("deletion.forceDelete")) {
                    completion.success();
                    return;
                }

                for (MessageReply reply : replies) {
                    // For other deletion codes, the first failed reply fails the whole step, and
                    // the orphaned rows are left in place.
                    if (!reply.isSuccess()) {
                        completion.fail(reply.getError());
                        return;
                    }
                }
                completion.success();
            }
        });
    }

    private Set<String> collectDeletedPrimaryStorageUuids(CascadeAction action) {
        // A primary-storage parent issuer is checked first, so it wins over a zone root issuer.
        if (PrimaryStorageVO.class.getSimpleName().equals(action.getParentIssuer())) {
            // The parent issuer context is read as a list of PrimaryStorageInventory for the
            // storages being deleted.
            List<PrimaryStorageInventory> primaryStorages = (List<PrimaryStorageInventory>) action.getParentIssuerContext();
            return collectPrimaryStorageUuids(primaryStorages);
        }

        if (ZoneVO.class.getSimpleName().equals(action.getRootIssuer())) {
            List<ZoneInventory> zones = (List<ZoneInventory>) action.getRootIssuerContext();
            // A zone root without context or with an empty list means no storages, so no volumes
            // are deleted.
            if (zones == null || zones.isEmpty()) {
                return Collections.emptySet();
            }
            Set<String> zoneUuids = new LinkedHashSet<>();
            for (ZoneInventory zone : zones) {
                if (zone.getUuid() != null) {
                    zoneUuids.add(zone.getUuid());
                }
            }
            if (zoneUuids.isEmpty()) {
                return Collections.emptySet();
            }
            Set<String> primaryStorageUuids = new LinkedHashSet<>();
            // Storages are looked up by zone in both PrimaryStorageVO and PrimaryStorageEO. A uuid
            // found in either query is included, and the set removes any duplicates.
            primaryStorageUuids.addAll(Q.New(PrimaryStorageVO.class)
                    .in(PrimaryStorageAO_.zoneUuid, zoneUuids)
                    .select(ResourceVO_.uuid)
                    .listValues());
            primaryStorageUuids.addAll(Q.New(PrimaryStorageEO.class)
                    .in(PrimaryStorageAO_.zoneUuid, zoneUuids)
                    .select(ResourceVO_.uuid)
                    .listValues());
            // A null uuid from either query is discarded so it cannot reach the volume query.
            primaryStorageUuids.remove(null);
            return primaryStorageUuids;
        }

        return Collections.emptySet();
    }

    private Set<String> collectPrimaryStorageUuids(Collection<PrimaryStorageInventory> primaryStorages) {
        // Null or empty input gives an immutable empty set, which makes the caller skip volume
        // deletion.
        if (primaryStorages == null || primaryStorages.isEmpty()) {
            return Collections.emptySet();
        }
        Set<String> ret = new LinkedHashSet<>();
        for (PrimaryStorageInventory primaryStorage : primaryStorages) {
            if (primaryStorage.getUuid() != null) {
                ret.add(primaryStorage.getUuid());
            }
        }
        return ret;
    }

    private CloudBus getBus() {
        // The bus is looked up from the component loader on every call rather than held in a
        // field.
        return (CloudBus) Platform.getComponentLoader().getComponent(CloudBus.class);
    }
}

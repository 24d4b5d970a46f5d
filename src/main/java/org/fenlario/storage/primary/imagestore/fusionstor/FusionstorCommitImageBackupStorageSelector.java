/*
 * Picks a backup storage to receive an image committed from a volume. It first looks up the zone
 * of the volume's primary storage, then passes that zone UUID to a query for backup storages
 * attached to it, and returns one of them at random. Each call runs both lookups in that order,
 * and the class keeps no state between calls beyond the injected database facade.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import java.util.Collections;
import java.util.List;

import javax.persistence.TypedQuery;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageState;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.primary.CommitImageBackupStorageSelector;
import org.fenlario.header.storage.primary.PrimaryStorageAO_;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.Function;

public class FusionstorCommitImageBackupStorageSelector implements CommitImageBackupStorageSelector {
    @Autowired
    private DatabaseFacade dbf;

    /**
     * Reads only the zoneUuid column of the primary storage row whose uuid matches, instead of
     * loading the whole entity.
     */
    private String findPrimaryStorageZoneUuid(String primaryStorageUuid) {
        SimpleQuery<PrimaryStorageVO> q = dbf.createQuery(PrimaryStorageVO.class);
        q.add(ResourceVO_.uuid, SimpleQuery.Op.EQ, primaryStorageUuid);
        q.select(PrimaryStorageAO_.zoneUuid);
        return q.findValue();
    }

    @Transactional(readOnly = true)
    private List<BackupStorageInventory> findFusionstorBackupStorageInZone(String zoneUuid) {
        // The join through BackupStorageZoneRefVO keeps only backup storages attached to the given
        // zone, and each row must also match the type, status and state bound below.
        String sql = "select bs from BackupStorageVO bs, BackupStorageZoneRefVO ref where bs.type = :type and bs.status = :status and bs.state = :state " +
                "and ref.zoneUuid = :zoneUuid and ref.backupStorageUuid = bs.uuid";
        TypedQuery<BackupStorageVO> query = dbf.getEntityManager().createQuery(sql, BackupStorageVO.class);
        query.setParameter("type", "Fusionstor");
        query.setParameter("status", BackupStorageStatus.Connected);
        query.setParameter("state", BackupStorageState.Enabled);
        query.setParameter("zoneUuid", zoneUuid);

        List<BackupStorageVO> vos = query.getResultList();
        // Converts each matched entity into a BackupStorageInventory for the caller.
        List<BackupStorageInventory> lst = CollectionUtils.transformToList(vos, new Function<BackupStorageInventory, BackupStorageVO>() {
            @Override
            public BackupStorageInventory call(BackupStorageVO arg) {
                return BackupStorageInventory.valueOf(arg);
            }
        });

        return lst;
    }

    @Override
    public BackupStorageInventory selectWithVolume(VolumeInventory vol, long imageSize) {
        String zoneUuid = findPrimaryStorageZoneUuid(vol.getPrimaryStorageUuid());
        List<BackupStorageInventory> bsList = findFusionstorBackupStorageInZone(zoneUuid);
        // When the zone has no matching backup storage, the method returns null rather than
        // throwing, so callers must check for it.
        if (bsList.isEmpty()) {
            return null;
        }

        // Shuffling before taking the first element spreads commits over the candidates, so with
        // three matching storages each is picked about one time in three.
        Collections.shuffle(bsList);
        return bsList.get(0);
    }
}

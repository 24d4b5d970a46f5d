/*
 * Rewrites stored device-address metadata at startup so that address rows for volumes, CD-ROMs and
 * NICs are tagged with their archive bundle classes. start runs three passes, CD-ROM, then NIC,
 * then volume. Each pass counts the joined VmInstanceDeviceAddressVO rows that have a non-null
 * metadataClass, then pages through them and updates the matching live and archive address rows by
 * resource uuid. Rows already tagged with the target bundle class are skipped, so a later run
 * touches only unconverted rows. Volume and CD-ROM rows get their JSON inventory rewrapped in a
 * bundle; NIC rows only get a new class name.
 */
package org.fenlario.storage.memorySnapshot;

import java.util.List;

import javax.persistence.Tuple;

import org.fenlario.core.db.SQL;
import org.fenlario.header.Component;
import org.fenlario.header.vm.ArchiveVmCdRomBundle;
import org.fenlario.header.vm.ArchiveVmNicBundle;
import org.fenlario.header.vm.ArchiveVolumeBundle;
import org.fenlario.header.vm.cdrom.VmCdRomInventory;
import org.fenlario.header.vm.devices.VmInstanceDeviceAddressArchiveVO;
import org.fenlario.header.vm.devices.VmInstanceDeviceAddressArchiveVO_;
import org.fenlario.header.vm.devices.VmInstanceDeviceAddressVO;
import org.fenlario.header.vm.devices.VmInstanceDeviceAddressVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

public class MemorySnapshotGroupUpgradeExtension implements Component {
    private static final CLogger logger = Utils.getLogger(MemorySnapshotGroupUpgradeExtension.class);


    /**
     * The upgrade runs synchronously inside start and true is returned once it finishes; nothing
     * catches exceptions, so a failing query propagates out of start.
     */
    @Override
    public boolean start() {
        upgradeInitArchiveBundle();
        return true;
    }

    /**
     * One pass per device kind, each with its own join against that kind's resource table.
     */
    private void upgradeInitArchiveBundle() {
        upgradeCdRomOperator();
        upgradeVmNicOperator();
        upgradeVoluneOperator();
    }

    public void upgradeVoluneOperator() {
        // The %s slot is filled twice, with count(vAddressVo) to size the paging and with
        // vAddressVo to load the rows; the join keeps only address rows whose resourceUuid is a
        // volume.
        String sql = "select %s from VmInstanceDeviceAddressVO vAddressVo,VolumeVO volVo where volVo.uuid = vAddressVo.resourceUuid and vAddressVo.metadataClass is not NULL";

        // Taken once before paging; updated rows keep a non-null metadataClass and so still match
        // the query, leaving this total valid while pages are read, e.g. 250 rows give pages of
        // 100, 100 and 50.
        long count = SQL.New(String.format(sql, "count(vAddressVo)")).find();
        // process the addresses in pages of 100 rows
        SQL.New(String.format(sql, "vAddressVo"), VmInstanceDeviceAddressVO.class)
                .limit(100)
                .paginate(count, ((List<VmInstanceDeviceAddressVO> addressVOList) -> {
                    addressVOList.forEach(volumeAddressVO -> {
                        // Rows already converted are left alone, so repeated startups do not
                        // rewrap an existing bundle.
                        if (ArchiveVolumeBundle.class.getCanonicalName().equals(volumeAddressVO.getMetadataClass())) {
                            return;
                        }

                        // An unconverted row holds a bare VolumeInventory as JSON; it is parsed
                        // and wrapped in ArchiveVolumeBundle.
                        VolumeInventory volumeInventory = JSONObjectUtil.toObject(volumeAddressVO.getMetadata(), VolumeInventory.class);
                        String volumeMetaData = JSONObjectUtil.toJsonString(new ArchiveVolumeBundle(volumeInventory));

                        // The update matches on resourceUuid rather than the row itself, so every
                        // address row for that volume gets the new class and metadata.
                        SQL.New(VmInstanceDeviceAddressVO.class)
                                .eq(VmInstanceDeviceAddressVO_.resourceUuid, volumeAddressVO.getResourceUuid())
                                .set(VmInstanceDeviceAddressVO_.metadataClass, ArchiveVolumeBundle.class.getCanonicalName())
                                .set(VmInstanceDeviceAddressVO_.metadata, volumeMetaData)
                                .update();
                        // The archive table row for the same resource is rewritten as well, so the
                        // live and archive copies carry the same class name.
                        SQL.New(VmInstanceDeviceAddressArchiveVO.class)
                                .eq(VmInstanceDeviceAddressArchiveVO_.resourceUuid, volumeAddressVO.getResourceUuid())
                                .set(VmInstanceDeviceAddressArchiveVO_.metadataClass, ArchiveVolumeBundle.class.getCanonicalName())
                                .set(VmInstanceDeviceAddressVO_.metadata, volumeMetaData)
                                .update();
                    });
                }));
    }

    /**
     * Same conversion as the volume pass, but for rows joined with VmCdRomVO, wrapping a
     * VmCdRomInventory in ArchiveVmCdRomBundle.
     */
    public void upgradeCdRomOperator() {
        String sql = "select %s from VmInstanceDeviceAddressVO vAddressVo,VmCdRomVO cdRomVo where cdRomVo.uuid = vAddressVo.resourceUuid  and vAddressVo.metadataClass is not NULL";
        long count = SQL.New(String.format(sql, "count(vAddressVo)")).find();

        SQL.New(String.format(sql, "vAddressVo"), VmInstanceDeviceAddressVO.class)
                .limit(100)
                .paginate(count, (List<VmInstanceDeviceAddressVO> addressVOList) -> {
                    addressVOList.forEach(cdRomAddressVO -> {
                        // Already converted CD-ROM rows are skipped, keeping the pass repeatable.
                        if (ArchiveVmCdRomBundle.class.getCanonicalName().equals(cdRomAddressVO.getMetadataClass())) {
                            return;
                        }

                        VmCdRomInventory cdRomInventory = JSONObjectUtil.toObject(cdRomAddressVO.getMetadata(), VmCdRomInventory.class);
                        String cdRomMetaData = JSONObjectUtil.toJsonString(new ArchiveVmCdRomBundle(cdRomInventory));

                        SQL.New(VmInstanceDeviceAddressVO.class)
                                .eq(VmInstanceDeviceAddressVO_.resourceUuid, cdRomAddressVO.getResourceUuid())
                                .set(VmInstanceDeviceAddressVO_.metadataClass, ArchiveVmCdRomBundle.class.getCanonicalName())
                                .set(VmInstanceDeviceAddressVO_.metadata, cdRomMetaData)
                                .update();
                        SQL.New(VmInstanceDeviceAddressArchiveVO.class)
                                .eq(VmInstanceDeviceAddressArchiveVO_.resourceUuid, cdRomAddressVO.getResourceUuid())
                                .set(VmInstanceDeviceAddressArchiveVO_.metadataClass, ArchiveVmCdRomBundle.class.getCanonicalName())
                                .set(VmInstanceDeviceAddressVO_.metadata, cdRomMetaData)
                                .update();

                    });
                });
    }

    /**
     * Unlike the other two passes, NIC rows keep their metadata untouched and only have
     * metadataClass switched to ArchiveVmNicBundle, so the query loads just the class name and
     * uuid.
     */
    public void upgradeVmNicOperator() {
        String sql = "select %s from VmInstanceDeviceAddressVO vAddressVo,VmNicVO vnicVo where vnicVo.uuid = vAddressVo.resourceUuid and vAddressVo.metadataClass is not NULL";
        long count = SQL.New(String.format(sql, "count(vAddressVo)")).find();

        SQL.New(String.format(sql, "vAddressVo.metadataClass,vAddressVo.resourceUuid"), Tuple.class)
                .limit(100)
                .paginate(count, (List<Tuple> tuples) -> {
                    tuples.forEach(t -> {
                        // Tuple index 0 is metadataClass and index 1 is resourceUuid, following
                        // the order of the select list.
                        if (ArchiveVmNicBundle.class.getCanonicalName().equals(t.get(0, String.class))) {
                            return;
                        }

                        String resourceUuid = t.get(1, String.class);
                        SQL.New(VmInstanceDeviceAddressVO.class)
                                .eq(VmInstanceDeviceAddressVO_.resourceUuid, resourceUuid)
                                .set(VmInstanceDeviceAddressVO_.metadataClass, ArchiveVmNicBundle.class.getCanonicalName())
                                .update();

                        // The archive table gets the same class name for this resource so both
                        // tables stay consistent.
                        SQL.New(VmInstanceDeviceAddressArchiveVO.class)
                                .eq(VmInstanceDeviceAddressArchiveVO_.resourceUuid, resourceUuid)
                                .set(VmInstanceDeviceAddressArchiveVO_.metadataClass, ArchiveVmNicBundle.class.getCanonicalName())
                                .update();
                    });
                });
    }

    /**
     * The upgrade keeps no state after start, so stopping has nothing to release.
     */
    @Override
    public boolean stop() {
        return true;
    }
}

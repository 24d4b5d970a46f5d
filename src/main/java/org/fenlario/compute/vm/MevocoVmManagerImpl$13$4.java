/*
 * Gathers every storage path recorded in the metadata and asks the extension registered for the
 * primary storage type to map those paths to current locations. Paths come from volume install
 * paths, snapshot reference tree root URLs, the three URLs of a snapshot reference, snapshot
 * install paths and snapshot group ref install paths. Null entries are skipped and duplicates are
 * kept. Results land on outer as psType, replacement and metadataToCurrentPathMap, which the
 * rebase and persist flows read. Without an extension, replacement stays null and the map stays
 * empty, which turns the rebase flow into a no-op.
 */
package org.fenlario.compute.vm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.PrimaryStorageVO_;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupRefVO;
import org.fenlario.header.storage.snapshot.reference.VolumeSnapshotReferenceTreeVO;
import org.fenlario.header.storage.snapshot.reference.VolumeSnapshotReferenceVO;
import org.fenlario.header.vm.metadata.VmMetadataPathReplacementExtensionPoint;
import org.fenlario.header.vm.metadata.VolumeResourceMetadata;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.gson.JSONObjectUtil;

class MevocoVmManagerImpl$13$4 extends NoRollbackFlow {
    String __name__ = "calculate-paths";
    final MevocoVmManagerImpl$13 outer;
    private final String primaryStorageUuid;

    MevocoVmManagerImpl$13$4(final MevocoVmManagerImpl$13 outer, final String primaryStorageUuid) {
        super();
        this.outer = outer;
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public void run(final FlowTrigger trigger, final Map data) {
        // psType is the type of the target primary storage; it selects the extension below and is
        // later passed into the persist context.
        outer.psType = (String)Q.New(PrimaryStorageVO.class).select(PrimaryStorageVO_.type).eq(PrimaryStorageVO_.uuid, this.primaryStorageUuid).findValue();
        final List<String> allOldPaths = new ArrayList<String>();
        if (outer.dto.getVolumes() != null) {
            for (final VolumeResourceMetadata volMeta : outer.dto.getVolumes()) {
                final VolumeVO vol = (VolumeVO)JSONObjectUtil.toObject(volMeta.getVo(), VolumeVO.class);
                if (vol.getInstallPath() != null) {
                    allOldPaths.add(vol.getInstallPath());
                }
                if (volMeta.getSnapshotReferenceTree() != null) {
                    final VolumeSnapshotReferenceTreeVO t = (VolumeSnapshotReferenceTreeVO)JSONObjectUtil.toObject(volMeta.getSnapshotReferenceTree(), VolumeSnapshotReferenceTreeVO.class);
                    if (t.getRootInstallUrl() != null) {
                        allOldPaths.add(t.getRootInstallUrl());
                    }
                }
                // A volume without a snapshot reference contributes only its install path and, if
                // present, its tree root URL.
                if (volMeta.getSnapshotReference() == null) {
                    continue;
                }
                final VolumeSnapshotReferenceVO r = (VolumeSnapshotReferenceVO)JSONObjectUtil.toObject(volMeta.getSnapshotReference(), VolumeSnapshotReferenceVO.class);
                if (r.getVolumeSnapshotInstallUrl() != null) {
                    allOldPaths.add(r.getVolumeSnapshotInstallUrl());
                }
                if (r.getDirectSnapshotInstallUrl() != null) {
                    allOldPaths.add(r.getDirectSnapshotInstallUrl());
                }
                // Each reference URL is added only when non-null; this continue just skips the
                // last one when it is missing.
                if (r.getReferenceInstallUrl() == null) {
                    continue;
                }
                allOldPaths.add(r.getReferenceInstallUrl());
            }
        }
        if (outer.dto.getSnapshots() != null) {
            for (final String snapJson : outer.dto.getSnapshots()) {
                final VolumeSnapshotVO snap = (VolumeSnapshotVO)JSONObjectUtil.toObject(snapJson, VolumeSnapshotVO.class);
                if (snap.getPrimaryStorageInstallPath() == null) {
                    continue;
                }
                allOldPaths.add(snap.getPrimaryStorageInstallPath());
            }
        }
        if (outer.dto.getSnapshotGroupRefs() != null) {
            for (final String refJson : outer.dto.getSnapshotGroupRefs()) {
                final VolumeSnapshotGroupRefVO ref = (VolumeSnapshotGroupRefVO)JSONObjectUtil.toObject(refJson, VolumeSnapshotGroupRefVO.class);
                if (ref.getVolumeSnapshotInstallPath() == null) {
                    continue;
                }
                allOldPaths.add(ref.getVolumeSnapshotInstallPath());
            }
        }
        // Defaults are set before the lookup so that, with no extension, later flows see an empty
        // map and a null replacement rather than unset fields.
        outer.metadataToCurrentPathMap = Collections.emptyMap();
        outer.replacement = null;
        final VmMetadataPathReplacementExtensionPoint ext = (VmMetadataPathReplacementExtensionPoint)MevocoVmManagerImpl._access$5(MevocoVmManagerImpl$13._access$0(outer)).getExtensionFromMap(outer.psType, VmMetadataPathReplacementExtensionPoint.class);
        if (ext != null) {
            // The extension receives the full path list, duplicates included. A null map in its
            // result becomes an empty map, so later getOrDefault calls never run on null; a result
            // such as {"/old/v1":"/new/v1"} is kept as is.
            outer.replacement = ext.calculatePathReplacements(this.primaryStorageUuid, allOldPaths);
            outer.metadataToCurrentPathMap = ((outer.replacement.getMetadataToCurrentPathMap() != null) ? outer.replacement.getMetadataToCurrentPathMap() : Collections.emptyMap());
        }
        trigger.next();
    }
}

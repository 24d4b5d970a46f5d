package org.fenlario.storage.migration.primary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.rest.SDK;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeType;

/**
 * Per-volume migration target.
 *
 * <p>{@code withSnapshots} controls whether snapshots are migrated with this volume (default
 * {@code true}). Legacy callers that pass a single snapshot flag for the whole batch get it
 * applied per-volume.
 */
@SDK(sdkClassName = "VolumeMigrationAO")
@PythonClassInventory
public class VolumeMigrationAO {
    private String volumeUuid;
    private String dstPrimaryStorageUuid;
    /**
     * Defaults to true, so specs built without the flag, including by the no-arg constructor,
     * migrate snapshots.
     */
    private boolean withSnapshots = true;

    /**
     * Maps each volume uuid to its destination primary storage uuid. A {@code null} list
     * yields an empty map.
     */
    public static Map<String, String> toVolToDstMap(List<VolumeMigrationAO> specs) {
        Map<String, String> map = new HashMap<>();
        if (specs == null) {
            return map;
        }
        // A repeated volume uuid overwrites the earlier entry, so the last spec in the list wins.
        specs.forEach(s -> map.put(s.getVolumeUuid(), s.getDstPrimaryStorageUuid()));
        return map;
    }

    /** Companion to {@link #toVolToDstMap(List)} — per-volume withSnapshots. */
    public static Map<String, Boolean> toVolToWithSnapshotsMap(List<VolumeMigrationAO> specs) {
        Map<String, Boolean> map = new HashMap<>();
        if (specs == null) {
            return map;
        }
        // Same last-wins rule as the destination map, so both maps resolve a duplicate uuid to the
        // same spec.
        specs.forEach(s -> map.put(s.getVolumeUuid(), s.isWithSnapshots()));
        return map;
    }

    /**
     * Legacy → new shape: when the caller passes only the single {@code dstPrimaryStorageUuid}
     * / {@code withSnapshots} / {@code withDataVolumes} flags, build one {@link VolumeMigrationAO}
     * for the root volume and, if {@code withDataVolumes} is set, one per data volume, all routed
     * to the same target with the same {@code withSnapshots}. If {@code specs} is non-empty,
     * it is returned unchanged.
     */
    public static List<VolumeMigrationAO> fromLegacyDstPs(VmInstanceVO vm, List<VolumeMigrationAO> specs,
                                                          String dstPrimaryStorageUuid,
                                                          boolean withDataVolumes, boolean withSnapshots) {
        // A non-empty list is returned as the same instance, and the legacy flags and vm are
        // ignored. vm is only dereferenced on the fallback path below, so it must be non-null
        // whenever specs is null or empty.
        if (specs != null && !specs.isEmpty()) {
            return specs;
        }
        List<VolumeMigrationAO> legacy = new ArrayList<>();
        legacy.add(new VolumeMigrationAO(vm.getRootVolumeUuid(), dstPrimaryStorageUuid, withSnapshots));
        if (withDataVolumes) {
            // Only Data volumes are added because the root volume was added above; without this
            // filter it would be listed twice.
            vm.getAllDiskVolumes().stream()
                    .filter(v -> v.getType() == VolumeType.Data)
                    .forEach(v -> legacy.add(new VolumeMigrationAO(v.getUuid(), dstPrimaryStorageUuid, withSnapshots)));
        }
        return legacy;
    }

    public VolumeMigrationAO() {
    }

    /**
     * withSnapshots keeps its default of true.
     */
    public VolumeMigrationAO(String volumeUuid, String dstPrimaryStorageUuid) {
        this.volumeUuid = volumeUuid;
        this.dstPrimaryStorageUuid = dstPrimaryStorageUuid;
    }

    public VolumeMigrationAO(String volumeUuid, String dstPrimaryStorageUuid, boolean withSnapshots) {
        this.volumeUuid = volumeUuid;
        this.dstPrimaryStorageUuid = dstPrimaryStorageUuid;
        this.withSnapshots = withSnapshots;
    }

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getDstPrimaryStorageUuid() {
        return dstPrimaryStorageUuid;
    }

    public void setDstPrimaryStorageUuid(String dstPrimaryStorageUuid) {
        this.dstPrimaryStorageUuid = dstPrimaryStorageUuid;
    }

    public boolean isWithSnapshots() {
        return withSnapshots;
    }

    public void setWithSnapshots(boolean withSnapshots) {
        this.withSnapshots = withSnapshots;
    }
}

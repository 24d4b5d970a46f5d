package org.fenlario.storage.migration;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

/**
 * Called around the copy of a VM's volumes to other primary storages while the VM moves from one
 * host to another: the volumes kept in place are prepared before and released after or on failure.
 */
public interface VolumeMigrateExtensionPoint {
    void preMigrateVolumes(List<VolumeVO> volumesToKeep, String srcHostUuid, String dstHostUuid, Completion completion);

    void afterMigrateVolumes(List<VolumeVO> volumesToKeep, String srcHostUuid, String dstHostUuid, Completion completion);

    void failedToMigrateVolumes(List<VolumeVO> volumesToKeep, String srcHostUuid, String dstHostUuid, Completion completion);

    void preCopyVolumes(List<VolumeInventory> volumes, List<VolumeInventory> initializedVolumes, Map<String, String> volumeMappingDict,
                        String dstHostUuid, Completion completion);

    void afterCopyVolumes(List<VolumeInventory> volumes, String hostUuid);
}

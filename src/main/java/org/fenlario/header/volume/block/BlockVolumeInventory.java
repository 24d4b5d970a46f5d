/*
 * Builds a block volume inventory from a BlockVolumeVO by running the generic VolumeInventory
 * conversion and copying its fields over.
 */
package org.fenlario.header.volume.block;

import org.fenlario.header.volume.VolumeInventory;

public class BlockVolumeInventory extends VolumeInventory {
    public static BlockVolumeInventory valueOf(BlockVolumeVO vo) {
        BlockVolumeInventory inv = new BlockVolumeInventory();
        // Converts through VolumeInventory.valueOf first, then copies fifteen named fields. Any
        // other field of inv keeps its default value.
        VolumeInventory v = VolumeInventory.valueOf(vo);
        inv.setUuid(v.getUuid());
        inv.setName(v.getName());
        inv.setDescription(v.getDescription());
        inv.setPrimaryStorageUuid(v.getPrimaryStorageUuid());
        inv.setVmInstanceUuid(v.getVmInstanceUuid());
        inv.setInstallPath(v.getInstallPath());
        inv.setType(v.getType());
        inv.setStatus(v.getStatus());
        inv.setSize(v.getSize());
        inv.setActualSize(v.getActualSize());
        inv.setFormat(v.getFormat());
        inv.setState(v.getState());
        inv.setProtocol(v.getProtocol());
        inv.setCreateDate(v.getCreateDate());
        inv.setLastOpDate(v.getLastOpDate());
        return inv;
    }
}

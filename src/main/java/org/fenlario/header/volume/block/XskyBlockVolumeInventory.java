/*
 * Inventory for the block volume subclass entity, adding its two storage-side fields.
 */
package org.fenlario.header.volume.block;

import org.fenlario.utils.gson.JSONObjectUtil;

public class XskyBlockVolumeInventory extends BlockVolumeInventory {
    private String xskyBlockVolumeId;
    private String xskyStatus;

    public static XskyBlockVolumeInventory valueOf(XskyBlockVolumeVO vo) {
        // Copies the inherited fields by writing the BlockVolumeInventory to JSON and reading it
        // back as this subclass. It then sets the two extra fields directly, since they have no
        // setters.
        XskyBlockVolumeInventory inv = JSONObjectUtil.toObject(JSONObjectUtil.toJsonString(BlockVolumeInventory.valueOf(vo)), XskyBlockVolumeInventory.class);
        inv.xskyBlockVolumeId = vo.getXskyBlockVolumeId();
        inv.xskyStatus = vo.getXskyStatus();
        return inv;
    }

    public String getXskyBlockVolumeId() {
        return xskyBlockVolumeId;
    }

    public String getXskyStatus() {
        return xskyStatus;
    }
}

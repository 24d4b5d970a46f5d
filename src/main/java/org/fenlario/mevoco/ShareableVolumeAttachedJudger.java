/*
 * Answers attachment questions for shareable volumes by querying ShareableVolumeVmInstanceRefVO
 * rows keyed by volume UUID. Non-shareable volumes are never looked up.
 */
package org.fenlario.mevoco;

import java.util.Collections;
import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.header.volume.VolumeAttachedJudger;
import org.fenlario.header.volume.VolumeInventory;

public class ShareableVolumeAttachedJudger implements VolumeAttachedJudger {

    @Override
    public Boolean isAttached(VolumeInventory inv) {
        // Because && short-circuits, a non-shareable volume yields false without a query. A
        // shareable one counts as attached when at least one ref row names it.
        boolean isShared = inv.isShareable() && Q.New(ShareableVolumeVmInstanceRefVO.class).
                eq(ShareableVolumeVmInstanceRefVO_.volumeUuid, inv.getUuid()).isExists();
        return isShared;
    }

    @Override
    public List<String> getAttachedVmUuids(VolumeInventory inv) {
        // Returns each ref row's VM UUID for the volume; a non-shareable volume gets an empty list
        // without a query.
        return inv.isShareable() ? Q.New(ShareableVolumeVmInstanceRefVO.class).
                select(ShareableVolumeVmInstanceRefVO_.vmInstanceUuid)
                .eq(ShareableVolumeVmInstanceRefVO_.volumeUuid, inv.getUuid()).listValues() : Collections.emptyList();
    }
}

// Stand-in for the host's extension point telling which VMs a volume is attached to.

package org.fenlario.header.volume;

import java.util.List;

public interface VolumeAttachedJudger {
    Boolean isAttached(VolumeInventory inv);

    List<String> getAttachedVmUuids(VolumeInventory inv);
}

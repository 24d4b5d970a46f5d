// Stand-in for the host's helper that fires the canonical events of a volume; the host stand-in
// has no event subscribers, so a fired event is only logged.
package org.fenlario.storage.volume;

import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class FireVolumeCanonicalEvent {
    private static final CLogger logger = Utils.getLogger(FireVolumeCanonicalEvent.class);

    public void fireVolumeConfigChangedEvent(VolumeInventory volume, String accountUuid) {
        logger.debug(String.format("volume[uuid:%s] config changed, owner account[uuid:%s]", volume.getUuid(), accountUuid));
    }
}

// Stand-in for the host's updater of one primary storage capacity record.
package org.fenlario.storage.primary;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityUpdaterRunnable;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;

public class PrimaryStorageCapacityUpdater {
    private final String primaryStorageUuid;

    public PrimaryStorageCapacityUpdater(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public boolean run(PrimaryStorageCapacityUpdaterRunnable runnable) {
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        PrimaryStorageCapacityVO cap = dbf.findByUuid(primaryStorageUuid, PrimaryStorageCapacityVO.class);
        if (cap == null) {
            return false;
        }

        cap = runnable.call(cap);
        if (cap != null) {
            dbf.update(cap);
        }
        return true;
    }
}

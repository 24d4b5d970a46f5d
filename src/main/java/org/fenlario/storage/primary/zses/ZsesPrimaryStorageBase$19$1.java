/*
 * The single step of the reconnect flow. It reads the hosts that have a LocalStorageHostRefVO row
 * for this primary storage, and sends each one a ReconnectHostMsg in one batch. The list callback
 * advances the flow after looking at the replies. With no such hosts the step advances at once.
 */
package org.fenlario.storage.primary.zses;

import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.ReconnectHostMsg;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO_;
import org.fenlario.utils.CollectionUtils;

/**
 * NoRollbackFlow, so nothing is undone if a later part of the flow fails.
 */
class ZsesPrimaryStorageBase$19$1 extends NoRollbackFlow {
    String __name__ = "reconnect-all-host-related-to-specified-zses";
    final ZsesPrimaryStorageBase$19 flow;

    ZsesPrimaryStorageBase$19$1(ZsesPrimaryStorageBase$19 flow) {
        this.flow = flow;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Selects only the hostUuid column of the reference rows whose primaryStorageUuid matches
        // this storage.
        List<String> hostUuids = Q.New(LocalStorageHostRefVO.class)
                                  .select(LocalStorageHostRefVO_.hostUuid)
                                  .eq(LocalStorageHostRefVO_.primaryStorageUuid, this.flow.primaryStorage.self.getUuid())
                                  .listValues();
        // Guards against both null and empty results. Either way no messages are sent and the flow
        // moves on.
        if (hostUuids != null && !hostUuids.isEmpty()) {
            List<ReconnectHostMsg> rmsgs = CollectionUtils.transformToList(hostUuids, new ZsesPrimaryStorageBase$19$1$1(this));
            // The trigger is passed both as the async-backup argument and as the trigger the
            // callback will advance.
            this.flow.primaryStorage.bus.send(rmsgs, new ZsesPrimaryStorageBase$19$1$2(this, trigger, new AsyncBackup[0], trigger));
        } else {
            trigger.next();
        }
    }
}

/*
 * Ends a failed mini-cluster creation by putting the workflow's error on the API event and
 * publishing it.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.cluster.APICreateMiniClusterEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoManagerImpl$1$4 extends FlowErrorHandler {
    final MevocoManagerImpl$1 outer;
    private final APICreateMiniClusterEvent val$evt;

    MevocoManagerImpl$1$4(MevocoManagerImpl$1 mevocoManagerImpl$1, AsyncBackup backup, AsyncBackup[] backups, APICreateMiniClusterEvent aPICreateMiniClusterEvent) {
        super(backup, backups);
        this.outer = mevocoManagerImpl$1;
        this.val$evt = aPICreateMiniClusterEvent;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // This handler sets only the error on the event, not an inventory.
        val$evt.setError(errCode);
        outer.this$0.bus.publish(val$evt);
    }
}

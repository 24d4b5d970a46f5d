/*
 * Completes a successful mini-cluster creation. Every registered MiniClusterExtensionPoint is told
 * about the new cluster, then the API event carrying outer.inventory is published.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.cluster.APICreateMiniClusterEvent;
import org.fenlario.header.cluster.MiniClusterExtensionPoint;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MevocoManagerImpl$1$3 extends FlowDoneHandler {
    final MevocoManagerImpl$1 outer;
    private final APICreateMiniClusterEvent val$evt;

    MevocoManagerImpl$1$3(MevocoManagerImpl$1 mevocoManagerImpl$1, AsyncBackup backup, AsyncBackup[] backups, APICreateMiniClusterEvent aPICreateMiniClusterEvent) {
        super(backup, backups);
        this.outer = mevocoManagerImpl$1;
        this.val$evt = aPICreateMiniClusterEvent;
    }

    @Override
    public void handle(Map data) {
        // Extensions run before the event is published, so any work they do on the cluster comes
        // before the published result.
        for (MiniClusterExtensionPoint ext : outer.this$0.pluginRgty.getExtensionList(MiniClusterExtensionPoint.class)) {
            ext.afterCreateMiniCluster(outer.inventory);
        }

        val$evt.setInventory(outer.inventory);
        outer.this$0.bus.publish(val$evt);
    }
}

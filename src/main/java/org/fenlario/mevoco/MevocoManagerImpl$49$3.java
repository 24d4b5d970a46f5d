/*
 * Done handler for the mini-cluster flow. handle sets the thread context first, then runs the body
 * under AsyncBackupAspect's around advice. The body lets each registered MiniClusterExtensionPoint
 * act on the new cluster, then puts the cluster inventory into the API event and publishes it.
 * Because extensions run first, they finish before the caller sees the reply.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.APICreateMiniClusterEvent;
import org.fenlario.header.cluster.MiniClusterExtensionPoint;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MevocoManagerImpl$49$3 extends FlowDoneHandler {
    final MevocoManagerImpl$49 shareFlow;
    private final APICreateMiniClusterEvent evt;
    
    MevocoManagerImpl$49$3(final MevocoManagerImpl$49 shareFlow, final AsyncBackup backup, final AsyncBackup[] backups, final APICreateMiniClusterEvent evt) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MevocoManagerImpl$49$3$AjcClosure1(new Object[] { this, data }));
    }
    
    static final void handle_aroundBody0(final MevocoManagerImpl$49$3 self, final Map data) {
        // Extensions run one after another on this thread in list order, all before the event is
        // filled in.
        for (final MiniClusterExtensionPoint ext : self.shareFlow.manager.pluginRgty.getExtensionList(MiniClusterExtensionPoint.class)) {
            ext.afterCreateMiniCluster(self.shareFlow.inventory);
        }
        self.evt.setInventory(self.shareFlow.inventory);
        self.shareFlow.manager.bus.publish(self.evt);
    }
}

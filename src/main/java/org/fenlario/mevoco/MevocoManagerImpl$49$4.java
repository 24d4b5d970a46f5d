/*
 * Error handler for the mini-cluster flow. handle sets the thread context, then runs the body
 * under AsyncBackupAspect's around advice. The body puts the error code into the API event and
 * publishes it, so a failed creation still answers the request with the same event object the done
 * handler would have sent.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.APICreateMiniClusterEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoManagerImpl$49$4 extends FlowErrorHandler {
    final MevocoManagerImpl$49 shareFlow;
    private final APICreateMiniClusterEvent evt;
    
    MevocoManagerImpl$49$4(final MevocoManagerImpl$49 shareFlow, final AsyncBackup backup, final AsyncBackup[] backups, final APICreateMiniClusterEvent evt) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MevocoManagerImpl$49$4$AjcClosure1(new Object[] { this, errCode, data }));
    }
    
    static final void handle_aroundBody0(final MevocoManagerImpl$49$4 self, final ErrorCode errCode, final Map data) {
        // Only the error is set here; the event carries no inventory on this path.
        self.evt.setError(errCode);
        self.shareFlow.manager.bus.publish(self.evt);
    }
}

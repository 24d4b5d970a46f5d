/*
 * The error handler of the IPsec-connection deletion flow, which runs when a step fails. handle
 * runs the SetThreadContextAspect before advice and then gives an AjcClosure1 to
 * AsyncBackupAspect's around advice. When that advice proceeds, handle_aroundBody0 marks the
 * deletion event as failed and publishes it on the manager's bus.
 */
package org.fenlario.ipsec;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;

class IPsecManagerImpl$2$5 extends FlowErrorHandler {
    private final APIDeleteIPsecConnectionEvent evt;
    final IPsecManagerImpl$2 flow;

    IPsecManagerImpl$2$5(IPsecManagerImpl$2 flow, AsyncBackup backup, AsyncBackup[] backups, APIDeleteIPsecConnectionEvent evt) {
        super(backup, backups);
        this.flow = flow;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void handle_aroundBody0(IPsecManagerImpl$2$5 handler, ErrorCode errCode, Map data) {
        // The step's error code becomes the cause of a DELETE_RESOURCE_ERROR built by the
        // manager's error facility. The event therefore carries both the general delete failure
        // and its underlying reason.
        handler.evt.setError(handler.flow.manager.errf.instantiateErrorCode(SysErrors.DELETE_RESOURCE_ERROR, errCode));
        handler.flow.manager.bus.publish(handler.evt);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new IPsecManagerImpl$2$5$AjcClosure1(new Object[]{this, errCode, data}));
    }
}

/*
 * Reports a failed templated-VM creation workflow. handle passes the thread-context before advice
 * and the AsyncBackup around advice via VmInstanceCreateFailedHandlerClosure. handleBody then sets
 * the error code on the API event and publishes it on the bus.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceEvent;

class VmInstanceCreateFailedHandler extends FlowErrorHandler {
    final MevocoManagerImpl mevocoManager;
    /**
     * Reply event for the API call; handleBody fills in its error before publishing it.
     */
    private final APICreateVmInstanceFromTemplatedVmInstanceEvent event;

    VmInstanceCreateFailedHandler(MevocoManagerImpl mevocoManager, AsyncBackup backup, AsyncBackup[] backups,
                                  APICreateVmInstanceFromTemplatedVmInstanceEvent event) {
        super(backup, backups);
        this.mevocoManager = mevocoManager;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // The thread context is set before the AsyncBackup advice wraps the body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        Object[] state = new Object[]{this, errCode, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new VmInstanceCreateFailedHandlerClosure(state));
    }

    static final void handleBody(VmInstanceCreateFailedHandler self, ErrorCode errCode, Map data) {
        // The flow data map is not read. setError must come before publish so subscribers receive
        // the event with the error already attached.
        self.event.setError(errCode);
        self.mevocoManager.bus.publish(self.event);
    }
}

/*
 * Reports a completed templated-VM creation workflow. handle passes the thread-context before
 * advice and the AsyncBackup around advice via VmInstanceCreatedHandlerClosure. handleBody then
 * attaches chunk.results to the API event and publishes it.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceEvent;

class VmInstanceCreatedHandler extends FlowDoneHandler {
    final MevocoManagerImpl mevocoManager;

    private final APICreateVmInstanceFromTemplatedVmInstanceEvent event;
    /**
     * Holds the results filled in by earlier steps; handleBody returns them as the event's result.
     */
    private final MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk;

    VmInstanceCreatedHandler(MevocoManagerImpl mevocoManager, AsyncBackup backup, AsyncBackup[] backups,
                             APICreateVmInstanceFromTemplatedVmInstanceEvent event,
                             MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk) {
        super(backup, backups);
        this.mevocoManager = mevocoManager;
        this.event = event;
        this.chunk = chunk;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        // The thread context is set before the AsyncBackup advice wraps the body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        Object[] state = new Object[]{this, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new VmInstanceCreatedHandlerClosure(state));
    }

    static final void handleBody(VmInstanceCreatedHandler self, Map data) {
        // The whole result set is attached, including inventories that carry errors, since no
        // filtering happens here; setResult must come before publish.
        self.event.setResult(self.chunk.results);
        self.mevocoManager.bus.publish(self.event);
    }
}

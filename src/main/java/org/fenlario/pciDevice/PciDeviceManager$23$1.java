/*
 * Done handler of the PCI detach chain built in PciDeviceManager$23. handle runs
 * SetThreadContextAspect before-advice, then wraps the body in AsyncBackupAspect around-advice.
 * The body records the detach in the database through the manager, logs the UUIDs and then
 * completes the caller's Completion with success. The flow data map reaches the body but is not
 * read.
 */
package org.fenlario.pciDevice;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class PciDeviceManager$23$1 extends FlowDoneHandler {
    final PciDeviceManager$23 flow;
    private final Completion completion;
    private final List pciUuids;

    PciDeviceManager$23$1(PciDeviceManager$23 flow, AsyncBackup backup, AsyncBackup[] backups, List pciUuids, Completion completion) {
        super(backup, backups);
        this.flow = flow;
        this.pciUuids = pciUuids;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new PciDeviceManager$23$1$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(PciDeviceManager$23$1 self, Map map) {
        // The database is updated only after both flows of the chain have finished, so the stored
        // records change only when the chain reaches its done handler.
        self.flow.manager.detachPciDeviceFromVmInDb(self.pciUuids);
        PciDeviceManager.logger.debug(String.format("detached pci devices[uuids:%s] from vm instance", new Object[]{self.pciUuids}));
        // Success is reported after the database write and the log line, so the caller sees the
        // records already updated.
        self.completion.success();
    }
}

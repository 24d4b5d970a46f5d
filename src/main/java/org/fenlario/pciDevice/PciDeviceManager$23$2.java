/*
 * Error handler of the PCI detach chain built in PciDeviceManager$23. handle runs
 * SetThreadContextAspect before-advice and then the body inside AsyncBackupAspect around-advice.
 * The body logs the PCI UUIDs together with the ErrorCode and passes that same ErrorCode on to the
 * caller's Completion. Unlike the done handler, it never calls detachPciDeviceFromVmInDb, so the
 * database records stay as they were when the chain fails.
 */
package org.fenlario.pciDevice;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$23$2 extends FlowErrorHandler {
    final PciDeviceManager$23 flow;
    private final Completion completion;
    private final List pciUuids;

    PciDeviceManager$23$2(PciDeviceManager$23 flow, AsyncBackup backup, AsyncBackup[] backups, List pciUuids, Completion completion) {
        super(backup, backups);
        this.flow = flow;
        this.pciUuids = pciUuids;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new PciDeviceManager$23$2$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(PciDeviceManager$23$2 self, ErrorCode errCode, Map map) {
        PciDeviceManager.logger.error(String.format("failed to detach pci devices[uuids:%s] from vm instance: %s", new Object[]{self.pciUuids, errCode}));
        // The original ErrorCode is passed on unchanged, so the caller sees exactly the error that
        // stopped the chain.
        self.completion.fail(errCode);
    }
}

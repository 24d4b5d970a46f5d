/*
 * Error handler for the attach-PCI-device flow: it records the flow's error code on the API event,
 * publishes that event on the bus and then signals the completion. handle runs
 * SetThreadContextAspect's before advice and routes the body through AsyncBackupAspect's around
 * advice, with the handler, error code and map captured in a state array.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$14$2 extends FlowErrorHandler {
    private final APIAttachPciDeviceToVmEvent event;
    private final Completion completion;
    final PciDeviceManager$14 parent;

    PciDeviceManager$14$2(PciDeviceManager$14 pciDeviceManager$14, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, APIAttachPciDeviceToVmEvent event, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.parent = pciDeviceManager$14;
        this.event = event;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errorCode, Map map) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = errorCode;
        state[2] = map;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new PciDeviceManager$14$2$AjcClosure1(state));
    }

    static final void handle_aroundBody0(PciDeviceManager$14$2 handler, ErrorCode errorCode, Map map) {
        handler.event.setError(errorCode);
        handler.parent.manager.bus.publish(handler.event);
        // The completion is signalled with success here too; the failure reaches listeners only as
        // the error set on the published event.
        handler.completion.success();
    }
}

package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Error handler for the attach flow that sets the error code on the API event and publishes it.
 */
class PciDeviceManager$19$2 extends FlowErrorHandler {

    @Override
    public void handle(ErrorCode errCode, Map data) {
        event.setError(errCode);
        outer.manager.bus.publish(event);
        // The completion is still told success; the failure travels only as the published event's
        // error.
        completion.success();
    }

	final PciDeviceManager$19 outer;
	private final APIAttachPciDeviceToVmEvent event;
	private final Completion completion;
	PciDeviceManager$19$2(PciDeviceManager$19 outer, AsyncBackup backup, AsyncBackup[] backups, APIAttachPciDeviceToVmEvent event, Completion completion){
		super(backup, backups);
		this.outer = outer;
		this.event = event;
		this.completion = completion;
	}
}

/*
 * Flow error handler that reports a failed flow by failing the given completion with the flow's
 * error code. handle sets thread context, then runs the body through AsyncBackupAspect using a
 * closure that carries the error code and data map.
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

class PciDeviceManager$18 extends FlowErrorHandler {
	/**
	 * Once the completion is stored, HasThreadContextAspect's after-advice runs with this handler.
	 */
	PciDeviceManager$18(PciDeviceManager manager,AsyncBackup backup, AsyncBackup[] backups, Completion completion){
		super(backup, backups);
		this.manager = manager;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	private final Completion completion;
    /**
     * The data map is not read; only the error code reaches the completion.
     */
    static final void handle_aroundBody0(PciDeviceManager$18 ajc$this, ErrorCode errCode, Map data) {
        ajc$this.completion.fail(errCode);
    }
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new PciDeviceManager$18$AjcClosure1(new Object[]{this, errCode, data}));
    }

	final PciDeviceManager manager;
}

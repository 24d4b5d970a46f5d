/*
 * Flow done handler that ends a successful flow by calling success on the given completion. handle
 * first sets thread context, then runs the body through AsyncBackupAspect with a closure that
 * holds the handler and the data map.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class PciDeviceManager$19 extends FlowDoneHandler {
	/**
	 * Once the completion is stored, HasThreadContextAspect's after-advice runs with this handler.
	 */
	PciDeviceManager$19(PciDeviceManager manager,AsyncBackup backup, AsyncBackup[] backups, Completion completion){
		super(backup, backups);
		this.manager = manager;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	private final Completion completion;
    /**
     * The flow's data map is not read, and the completion receives no value.
     */
    static final void handle_aroundBody0(PciDeviceManager$19 ajc$this, Map data) {
        ajc$this.completion.success();
    }
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new PciDeviceManager$19$AjcClosure1(new Object[]{this, data}));
    }

	final PciDeviceManager manager;
}

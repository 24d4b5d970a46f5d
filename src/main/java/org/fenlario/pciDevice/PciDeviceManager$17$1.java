/*
 * Completion for the backend attach call that maps its outcome onto a flow trigger: success
 * advances the flow, and failure fails it with the same error code. Each callback sets thread
 * context, then passes through AsyncBackupAspect and CompletionSingleCallAspect using closures 3
 * and 1, or 7 and 5, before the innermost body acts on the trigger.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$17$1 extends Completion {

    final PciDeviceManager$17 outer;
    private final FlowTrigger trigger;
	/**
	 * Once the fields are set, HasThreadContextAspect's after-advice runs with this completion.
	 */
	PciDeviceManager$17$1(PciDeviceManager$17 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger){
		super(backup, backups);
		this.outer = outer;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
    /**
     * Innermost success body, which moves the flow to its next step.
     */
    static final void success_aroundBody0(PciDeviceManager$17$1 ajc$this) {
            ajc$this.trigger.next();
    }
    static final void success_aroundBody2(PciDeviceManager$17$1 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new PciDeviceManager$17$1$AjcClosure1(new Object[]{ajc$this}));
    }
    /**
     * Sets thread context first, then enters the AsyncBackupAspect layer with closure 3.
     */
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new PciDeviceManager$17$1$AjcClosure3(new Object[]{this}));
    }
    /**
     * Innermost fail body, which hands the backend's error to the trigger unchanged and so fails
     * the flow.
     */
    static final void fail_aroundBody4(PciDeviceManager$17$1 ajc$this, ErrorCode errorCode) {
                ajc$this.trigger.fail(errorCode);
    }
    static final void fail_aroundBody6(PciDeviceManager$17$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new PciDeviceManager$17$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
    /**
     * Same two-step order for failure, with closure 7 carrying the error code.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new PciDeviceManager$17$1$AjcClosure7(new Object[]{this, errorCode}));
    }
}

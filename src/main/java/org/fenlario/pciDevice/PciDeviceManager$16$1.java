/*
 * Takes the list of PCI devices the manager reports as attachable to a VM and turns it into a flow
 * step outcome: the trigger moves on only when the requested device is in that list, and otherwise
 * fails. Any error from the lookup fails the trigger with the same error code. Each public
 * callback first calls SetThreadContextAspect, then goes through AsyncBackupAspect and
 * CompletionSingleCallAspect by way of closures before reaching the innermost body that touches
 * the trigger.
 */
package org.fenlario.pciDevice;

import java.util.List;
import java.util.function.Predicate;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$16$1 extends ReturnValueCompletion<List<PciDeviceInventory>> {

    final PciDeviceManager$16 outer;
    private final FlowTrigger trigger;
	private final AttachPciDeviceToVmMsg msg;
	/**
	 * After msg and trigger are stored, HasThreadContextAspect's after-advice runs with this
	 * completion.
	 */
	PciDeviceManager$16$1(PciDeviceManager$16 outer, AsyncBackup backup, AsyncBackup[] backups, AttachPciDeviceToVmMsg msg, FlowTrigger trigger){
		super(backup, backups);
		this.outer = outer;
		this.msg = msg;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
    /**
     * The step fails when no inventory UUID equals the requested device UUID. For example, a list
     * holding p1 and p2 with a request for p3 fails with an operr naming p3 and the VM UUID. An
     * empty list also fails.
     */
    static final void success_aroundBody0(PciDeviceManager$16$1 ajc$this, List returnValue) {
        if (returnValue.stream().noneMatch((Predicate<PciDeviceInventory>) i -> i.getUuid().equals(ajc$this.msg.getPciDeviceUuid()))) {
            ajc$this.trigger.fail(Platform.operr("can not attach this pci device[uuid:%s] to vm[uuid:%s] due to host allocation", ajc$this.msg.getPciDeviceUuid(), ajc$this.msg.getVmInstanceUuid()));
            return;
        }

        // The requested device is in the list, so the flow goes on to its next step.
        ajc$this.trigger.next();
    }
    /**
     * Second layer of the success path, which hands closure 1 to CompletionSingleCallAspect.
     */
    static final void success_aroundBody2(PciDeviceManager$16$1 ajc$this, List returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new PciDeviceManager$16$1$AjcClosure1(new Object[]{ajc$this, returnValue}));
    }
    /**
     * Sets thread context first, then enters the AsyncBackupAspect layer with closure 3, which
     * carries this completion and the list.
     */
    @Override
    public void success(List<PciDeviceInventory> returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new PciDeviceManager$16$1$AjcClosure3(new Object[]{this, returnValue}));
    }
    /**
     * Innermost fail body, which passes the lookup's error to the trigger unchanged.
     */
    static final void fail_aroundBody4(PciDeviceManager$16$1 ajc$this, ErrorCode errorCode) {
        ajc$this.trigger.fail(errorCode);
    }
    static final void fail_aroundBody6(PciDeviceManager$16$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new PciDeviceManager$16$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
    /**
     * Same order as success, using closure 7 to carry the error code.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new PciDeviceManager$16$1$AjcClosure7(new Object[]{this, errorCode}));
    }
}

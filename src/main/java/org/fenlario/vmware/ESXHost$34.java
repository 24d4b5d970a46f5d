/*
 * Workflow step that powers on the VM on this host and blocks until the vSphere task finishes. A
 * status other than "success" fails the trigger with the task's error message. Any throwable fails
 * the trigger with the exception message. An interrupt also has its thread flag restored.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ESXHost$34 extends NoRollbackFlow {
	final ESXHost host;
	private final VirtualMachine vm;

	ESXHost$34(ESXHost host, VirtualMachine machine) {
		super();
		this.host = host;
		this.vm = machine;
	}
	
	@Override
	public void run(FlowTrigger trigger, Map data) {
        try {
            Task t = vm.powerOnVM_Task(host.getHost());
            String status = t.waitForTask();
            // waitForTask returns the final task state as a string; only the exact value "success"
            // counts as powered on.
            if (!status.equals("success")) {
                trigger.fail(Platform.operr("failed to power on VM, task status: %s", t.getTaskInfo().getError().getLocalizedMessage()));
            } else {
                trigger.next();
            }
        } catch (Throwable ex) {
            trigger.fail(Platform.operr(ex.getMessage()));
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // for callers further up the stack.
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
	}

}

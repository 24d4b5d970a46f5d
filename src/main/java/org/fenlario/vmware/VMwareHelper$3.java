/*
 * Wraps destroying one VM as a workflow step with no rollback: run passes the stored VM to
 * VMwareHelper.doDestroyVM.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.VirtualMachine;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class VMwareHelper$3 extends NoRollbackFlow {
    private final VirtualMachine vm;

    VMwareHelper$3(VirtualMachine virtualMachine) {
        this.vm = virtualMachine;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger goes in twice, as the async backup and as the target of the result, and the
        // array of extra backups is empty.
        VMwareHelper.doDestroyVM(this.vm, new VMwareHelper$3$1(this, trigger, new AsyncBackup[0], trigger));
    }
}

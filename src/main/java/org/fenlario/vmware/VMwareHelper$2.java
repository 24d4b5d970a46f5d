/*
 * Wraps deleting one VM as a workflow step with no rollback: run passes the stored VM to
 * VMwareHelper.doDeleteVM, with a completion built from the given flow trigger.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.VirtualMachine;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * Flow step that deletes the captured VM. It has no rollback.
 */
class VMwareHelper$2 extends NoRollbackFlow {
    /**
     * The VM to delete, fixed when the step is built.
     */
    private final VirtualMachine vm;

    VMwareHelper$2(VirtualMachine virtualMachine) {
        this.vm = virtualMachine;
    }

    public void run(FlowTrigger trigger, Map data) {
        VMwareHelper.doDeleteVM(this.vm, new VMwareHelper$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}

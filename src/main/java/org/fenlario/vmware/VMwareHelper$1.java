/*
 * Workflow step with no rollback: it calls VMwareHelper.doPowerOffVM on one VirtualMachine. A
 * VMwareHelper$1$1 completion then either advances or fails the trigger.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.VirtualMachine;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class VMwareHelper$1 extends NoRollbackFlow {

   /**
    * Fixed at construction, so every run acts on this same machine.
    */
   private final VirtualMachine vm;


   VMwareHelper$1(VirtualMachine vm) {
      this.vm = vm;
   }

   public void run(FlowTrigger trigger, Map data) {
      VMwareHelper.doPowerOffVM(this.vm, new VMwareHelper$1$1(this, trigger, new AsyncBackup[0], trigger));
   }
}

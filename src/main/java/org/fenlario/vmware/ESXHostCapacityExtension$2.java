/*
 * Flow step named sync-esx-host-capacity that, when run, asks the extension to report the ESX
 * host's capacity. It advances or fails its trigger through a new completion. It extends
 * NoRollbackFlow.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ESXHostCapacityExtension$2 extends NoRollbackFlow {
   String __name__ = "sync-esx-host-capacity";
   final ESXHostCapacityExtension outer;
   private final ESXHostInventory inv;

   ESXHostCapacityExtension$2(ESXHostCapacityExtension extension, ESXHostInventory inv) {
      this.outer = extension;
      this.inv = inv;
   }

   public void run(FlowTrigger trigger, Map data) {
      ESXHostCapacityExtension.access$0(this.outer, this.inv, new ESXHostCapacityExtension$2$1(this, trigger, new AsyncBackup[0], trigger));
   }
}

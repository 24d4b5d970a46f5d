/*
 * Workflow step that passes the stored create message and a fresh completion to
 * BaremetalPxeServerImpl.access$4 on the enclosing instance; it does not advance the trigger
 * itself.
 */
package org.fenlario.baremetal.pxeserver;

import java.util.Map;

import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BaremetalPxeServerImpl$1$5 extends NoRollbackFlow {
  final BaremetalPxeServerImpl$1 outer;
  private final CreateBaremetalPxeServerMsg msg;

  BaremetalPxeServerImpl$1$5(BaremetalPxeServerImpl$1 outer, CreateBaremetalPxeServerMsg msg) {
    super();
    this.outer = outer;
    this.msg = msg;
  }
  
  public void run(FlowTrigger trigger, Map data) {
    // The trigger serves as the completion's backup and as the trigger it advances or fails.
    BaremetalPxeServerImpl.access$4(outer.this$0, msg, new BaremetalPxeServerImpl$1$5$1(this, trigger, new AsyncBackup[0], trigger));
  }
}

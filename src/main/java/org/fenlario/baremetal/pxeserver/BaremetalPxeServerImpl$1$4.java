/*
 * Workflow step that runs BaremetalPxeServerImpl.access$3 on the enclosing instance with the
 * stored create message; it does not advance the trigger itself, leaving that to the completion it
 * passes along.
 */
package org.fenlario.baremetal.pxeserver;

import java.util.Map;

import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BaremetalPxeServerImpl$1$4 extends NoRollbackFlow {
  final BaremetalPxeServerImpl$1 outer;
  private final CreateBaremetalPxeServerMsg msg;

  BaremetalPxeServerImpl$1$4(BaremetalPxeServerImpl$1 outer, CreateBaremetalPxeServerMsg msg) {
    super();
    this.outer = outer;
    this.msg = msg;
  }
  
  public void run(FlowTrigger trigger, Map data) {
    // The trigger serves both as the completion's backup and as the trigger it later advances or
    // fails, with no extra backups.
    BaremetalPxeServerImpl.access$3(outer.this$0, msg, new BaremetalPxeServerImpl$1$4$1(this, trigger, new AsyncBackup[0], trigger));
  }
}

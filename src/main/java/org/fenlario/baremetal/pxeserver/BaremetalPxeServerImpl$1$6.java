/*
 * Workflow step that takes no message: it only passes a fresh completion to
 * BaremetalPxeServerImpl.access$5 on the enclosing instance, and the flow moves on when that
 * completion reports back.
 */
package org.fenlario.baremetal.pxeserver;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BaremetalPxeServerImpl$1$6 extends NoRollbackFlow {
  final BaremetalPxeServerImpl$1 outer;

  BaremetalPxeServerImpl$1$6(BaremetalPxeServerImpl$1 outer) {
    super();
    this.outer = outer;
  }

  public void run(FlowTrigger trigger, Map data) {
    BaremetalPxeServerImpl.access$5(outer.this$0, new BaremetalPxeServerImpl$1$6$1(this, trigger, new AsyncBackup[0], trigger));
  }
}

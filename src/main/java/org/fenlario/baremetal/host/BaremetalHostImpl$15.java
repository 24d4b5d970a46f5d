/*
 * Flow step with no rollback that calls BaremetalHostImpl through access$3 with only a completion.
 * That completion either moves the flow on or fails it with the returned error.
 */
package org.fenlario.baremetal.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BaremetalHostImpl$15
  extends NoRollbackFlow
{
  final BaremetalHostImpl impl;

  BaremetalHostImpl$15(BaremetalHostImpl impl)
  {
    this.impl = impl;
  }

  public void run(FlowTrigger trigger, Map data)
  {
    // The trigger serves as both the completion's backup and the target it resumes, and no extra
    // backups are given.
    BaremetalHostImpl.access$3(this.impl, new BaremetalHostImpl$15$1(this, trigger, new AsyncBackup[0], trigger));
  }
}

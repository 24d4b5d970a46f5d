/*
 * Flow step with no rollback that has BaremetalHostImpl, through access$7, act on the stored host
 * config. The flow resumes through a BaremetalHostImpl$14$1 completion bound to this step's
 * trigger.
 */
package org.fenlario.baremetal.host;

import java.util.Map;

import org.fenlario.header.baremetal.host.BaremetalHostCfgVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BaremetalHostImpl$14
  extends NoRollbackFlow
{
  final BaremetalHostImpl impl;
  private final BaremetalHostCfgVO bmh;

  BaremetalHostImpl$14(BaremetalHostImpl impl, BaremetalHostCfgVO bmh)
  {
    this.impl = impl;this.bmh = bmh;
  }

  public void run(FlowTrigger trigger, Map data)
  {
    // The trigger is passed twice, once as the backup and once as the target of next or fail, and
    // the extra backups array is empty.
    BaremetalHostImpl.access$7(this.impl, this.bmh, new BaremetalHostImpl$14$1(this, trigger, new AsyncBackup[0], trigger));
  }
}

/*
 * Flow step that deactivates the hot-plug VF named by a system tag's resource uuid. Its completion
 * then either moves the flow on or fails it.
 */
package org.fenlario.compute.sriov;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.tag.SystemTagInventory;

class VmVfNicManagerImpl$6$1$1 extends NoRollbackFlow {
    final VmVfNicManagerImpl$6$1 outer;
    private final SystemTagInventory tag;

    VmVfNicManagerImpl$6$1$1(VmVfNicManagerImpl$6$1 outer, SystemTagInventory tag) {
        this.outer = outer;
        this.tag = tag;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed twice: once as the completion's async backup and once as the
        // target the completion reports to.
        outer.outer.outer.deactivateHotPlugVf(tag.getResourceUuid(),
                new VmVfNicManagerImpl$6$1$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
}

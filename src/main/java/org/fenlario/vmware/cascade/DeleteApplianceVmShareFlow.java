/*
 * Groups three steps that share one data map: returning used IPs, deleting VM NICs, then deleting
 * the appliance VMs. The extension supplies the first two flows. The last one reads apvmToDelete,
 * which the migrate share flow may have filled earlier in the same chain.
 */
package org.fenlario.vmware.cascade;

import java.util.List;

import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.Completion;

class DeleteApplianceVmShareFlow extends ShareFlow {
    final VCenterApplianceVmCascadeExtension extension;
    private final CascadeAction action;
    private final List<ApplianceVmInventory> apvmToDelete;
    private final Completion completion;

    DeleteApplianceVmShareFlow(VCenterApplianceVmCascadeExtension extension, CascadeAction action, List<ApplianceVmInventory> apvmToDelete, Completion completion) {
        this.extension = extension;
        this.action = action;
        this.apvmToDelete = apvmToDelete;
        this.completion = completion;
    }

    public void setup() {
        flow(extension.returnUsedIpFlow());
        flow(extension.deleteVmNicFlow());
        // Only the list reference is stored here and it is read when the flow runs, so VMs added
        // by earlier migration callbacks are included.
        flow(new DeleteApplianceVmFlow(this, action, apvmToDelete, completion));
    }
}

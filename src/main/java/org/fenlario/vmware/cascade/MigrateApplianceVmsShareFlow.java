/*
 * Sorts the cascade's appliance VMs into ones to migrate and ones to delete. When running VMs
 * exist, it adds the try-migrate and migrate flows to this share flow. Both output lists belong to
 * handleDeletion and are passed by reference, so the later delete share flow sees whatever this
 * stage and its callbacks add. Sorting happens in setup, before any flow runs.
 */
package org.fenlario.vmware.cascade;

import java.util.List;

import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.CollectionUtils;

class MigrateApplianceVmsShareFlow extends ShareFlow {
    final VCenterApplianceVmCascadeExtension extension;
    private final List<ApplianceVmInventory> apvms;
    private final List<ApplianceVmInventory> apvmToMigrate;
    private final List<ApplianceVmInventory> apvmToDelete;
    private final CascadeAction action;

    MigrateApplianceVmsShareFlow(VCenterApplianceVmCascadeExtension extension, List<ApplianceVmInventory> apvms, List<ApplianceVmInventory> apvmToMigrate, List<ApplianceVmInventory> apvmToDelete, CascadeAction action) {
        this.extension = extension;
        this.apvms = apvms;
        this.apvmToMigrate = apvmToMigrate;
        this.apvmToDelete = apvmToDelete;
        this.action = action;
    }

    @Override
    public void setup() {
        // Running VMs go to migration and every other state goes to deletion; e.g. a Stopped VM is
        // deleted directly.
        for (ApplianceVmInventory apvm : apvms) {
            if (apvm.getHypervisorType().equals("ESX")) {
                // ESX appliance vms are neither migrated nor deleted here
                continue;
            } else if (VmInstanceState.Running.toString().equals(apvm.getState())) {
                apvmToMigrate.add(apvm);
            } else {
                apvmToDelete.add(apvm);
            }
        }

        List<String> avoidHostUuids = null;
        // Hosts to avoid are set only when the cascade is rooted at a cluster. The root issuer
        // context is cast to a list of clusters, and the uuids of all hosts in those clusters are
        // queried.
        if (action.getRootIssuer().equals(ClusterVO.class.getSimpleName())) {
            List<ClusterInventory> clusters = (List<ClusterInventory>) action.getRootIssuerContext();
            List<String> clusterUuids = CollectionUtils.transformAndRemoveNull(clusters, ClusterInventory::getUuid);

            SimpleQuery<HostVO> q = extension.dbf.createQuery(HostVO.class);
            q.select(ResourceVO_.uuid);
            q.add(HostAO_.clusterUuid, SimpleQuery.Op.IN, clusterUuids);
            avoidHostUuids = q.listValue();
        }

        // Both migration flows receive this same list, or null when the root issuer is not a
        // cluster.
        final List<String> finalAvoidHostUuids = avoidHostUuids;
        // With no running VMs no flows are added, and this share flow does nothing.
        if (!apvmToMigrate.isEmpty()) {
            flow(new TryMigrateApplianceVmFlow(this, finalAvoidHostUuids, apvmToMigrate, apvmToDelete));
            flow(new MigrateApplianceVmFlow(this, finalAvoidHostUuids, apvmToMigrate, apvmToDelete));
        }
    }
}

/*
 * Runs the deletion cascade for appliance VMs by building one flow chain: optionally migrate
 * running VMs away, then return used IPs, delete NICs and delete the VMs. The migrate and delete
 * lists are created here and shared by reference with every flow and callback, so earlier steps
 * grow the delete list that the last step reads. The chain's done and error handlers report the
 * outcome to the caller's completion.
 */
package org.fenlario.vmware.cascade;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.appliancevm.ApplianceVmCascadeExtension;
import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Spring injects dbf and bus by type before the constructor runs, and the flows reach both through
 * their extension reference.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VCenterApplianceVmCascadeExtension extends ApplianceVmCascadeExtension {
    private static final CLogger logger = Utils.getLogger(VCenterApplianceVmCascadeExtension.class);

    @Autowired
    DatabaseFacade dbf;
    @Autowired
    CloudBus bus;

    @AsyncSafe
    @SuppressWarnings("Duplicates")
    @Override
    protected void handleDeletion(CascadeAction action, Completion completion) {
        // The op code picks the path: 0 ends at once, 1 adds the migration stage before deletion,
        // and 2 deletes every VM. Any other value runs only the IP and NIC flows with an empty
        // delete list.
        int op = toDeleteOpCode(action);
        if (op == 0) {
            completion.success();
            return;
        }

        List<VmNicInventory> toDeleteNics = new ArrayList<>();
        List<UsedIpInventory> toDeleteIps = new ArrayList<>();
        // This call also fills the NIC and IP lists, which are then stored in the chain data under
        // the VmInstanceConstant keys.
        List<ApplianceVmInventory> apvms = apvmFromDeleteAction(action, toDeleteNics, toDeleteIps);

        // Only null ends here; an empty, non-null list still builds and runs the chain.
        if (apvms == null) {
            logger.debug("no apvms to delete");
            completion.success();
            return;
        }

        List<ApplianceVmInventory> apvmToMigrate = new ArrayList<ApplianceVmInventory>();
        List<ApplianceVmInventory> apvmToDelete = new ArrayList<ApplianceVmInventory>();

        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName("delete-cascade-for-appliance-vm");
        chain.getData().put(VmInstanceConstant.Params.UsedIPInventory.toString(), toDeleteIps);
        chain.getData().put(VmInstanceConstant.Params.VmNicInventory.toString(), toDeleteNics);
        if (op == 1) {
            chain.then(new MigrateApplianceVmsShareFlow(this, apvms, apvmToMigrate, apvmToDelete, action));
        } else if (op == 2) {
            apvmToDelete.addAll(apvms);
        }

        chain.then(new DeleteApplianceVmShareFlow(this, action, apvmToDelete, completion))
            .done(new DeleteApplianceVmDoneHandler(this, completion, new AsyncBackup[0], completion))
            .error(new DeleteApplianceVmErrorHandler(this, completion, new AsyncBackup[0], completion))
            .start();
    }
}

/*
 * Workflow step that creates a VM on an ESX host by cloning an image template. It resolves the
 * host and the primary storage's datastore, looks up the instance config and the template VM,
 * builds the create struct with the VNC port an earlier step stored in the flow data, and clones.
 * It then saves the root volume's new install path, tags the clone with the VM uuid, and publishes
 * the clone's data volumes under "dataDisks" for a later step.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.vm.CreateVmOnHypervisorMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeVO;

class ESXHost$20 extends NoRollbackFlow {
    final ESXHost esxHost;
    private final ESXHostVO hvo;
    private final VCenterPrimaryStorageVO psvo;
    private final VmInstanceInventory vmInv;
    private final CreateVmOnHypervisorMsg msg;

    ESXHost$20(ESXHost host, ESXHostVO vo, VCenterPrimaryStorageVO psvo, VmInstanceInventory inventory, CreateVmOnHypervisorMsg msg) {
        this.esxHost = host;
        this.hvo = vo;
        this.psvo = psvo;
        this.vmInv = inventory;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        HostSystem host = ESXHost.getHost(esxHost.getSI(), hvo);
        Datastore rootDataStore = VMwareHelper.getDatastore(esxHost.getSI().getServerConnection(), psvo.getDatastore());

        ESXHost.InstanceConfig instConfig = esxHost.getVmInstanceConfig(vmInv);
        // A missing instance config ends the step through the trigger, so the flow's error handler
        // replies.
        if (instConfig == null) {
            trigger.fail(Platform.operr("instance uuid [%s] not found", vmInv.getInstanceOfferingUuid()));
            return;
        }

        VirtualMachine template = VMwareHelper.findVmWithZsUuid(esxHost.getSI(), vmInv.getImageUuid(), true);
        // A missing template throws instead of calling trigger.fail, so this case leaves run as an
        // exception.
        if (template == null) {
            throw new OperationFailureException(Platform.operr("Image [%s] not found", vmInv.getImageUuid()));
        }

        // The VNC port comes from the shared flow data under "vncPort"; if nothing was stored, a
        // null Integer is passed on.
        VmCreateStruct vmCreateStruct = esxHost.buildVmCreateStruct(
                msg.getVmSpec(),
                msg.getHostUuid(),
                (Integer)data.get("vncPort"),
                instConfig);

        VirtualMachine vm = VMwareHelper.cloneVmFromTemplate(vmInv.getName(), true, template, host, rootDataStore, vmCreateStruct);
        // Stored before the database update so a later step can read the cloned data volumes under
        // "dataDisks".
        data.put("dataDisks", vmCreateStruct.getDataVolumes());

        // update rootvolume installPath
        String volUuid = msg.getVmSpec().getDestRootVolume().getUuid();
        VolumeVO vol = esxHost.dbf.findByUuid(volUuid, VolumeVO.class);
        // The root volume's install path is taken from the cloned VM's path name and written back
        // to the volume row.
        String installPath = VMwareHelper.getVmPathName(vm);
        vol.setInstallPath(installPath);
        esxHost.dbf.updateAndRefresh(vol);

        // sync zsUuid to ESXVM
        ESXHost.logger.info(String.format("[vx] set zsVmUuid [%s] to VM [%s]", vmInv.getUuid(), vmInv.getName()));
        // Tags the vCenter VM with the VM uuid, which lookups such as findVmWithZsUuid rely on.
        VMwareHelper.setZstackVmUuid(vm, vmInv.getUuid());

        trigger.next();
    }
}

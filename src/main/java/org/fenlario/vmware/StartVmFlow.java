/*
 * Workflow step that clones the source VM onto the destination ESX host and records the result. It
 * finds the source VM by its platform UUID, resolves the destination host and its NIC
 * configuration, and fills a VmCreateStruct from the spec and the shared VNC port. After cloning,
 * it stores the clone's path on the root volume, persists and tags the non-root volumes found on
 * the clone, and writes the VM UUID onto the clone. A failure from cloning onward fails the
 * trigger; otherwise the trigger advances.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicSpec;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

class StartVmFlow extends NoRollbackFlow {
    // flow name, read by the workflow engine by reflection
    String __name__;
    final CloneVmFlow cloneFlow;
    private final VmInstanceSpec vmSpec;
    private final VmInstanceVO sourceVo;

    StartVmFlow(CloneVmFlow flow, VmInstanceSpec vmSpec, VmInstanceVO sourceVo) {
        this.cloneFlow = flow;
        this.vmSpec = vmSpec;
        this.sourceVo = sourceVo;
        this.__name__ = String.format("start-vm-%s", vmSpec.getVmInventory().getUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VirtualMachine sourceVm = VMwareHelper.findVmWithZsUuid(cloneFlow.host.getSI(), sourceVo.getUuid(), false);
        if (sourceVm == null) {
            // This is thrown outside the try, so a missing source VM propagates out of run instead
            // of going through trigger.fail.
            throw new OperationFailureException(Platform.operr(String.format("vm [%s] not found", sourceVo.getName())));
        }

        HostSystem host = ESXHost.getHost(cloneFlow.host.getSI(), cloneFlow.host.dbf.findByUuid(vmSpec.getDestHost().getUuid(), ESXHostVO.class));
        List<VMwareHelper.NicConfig> nics = cloneFlow.host.buildNicConfig(VmNicSpec.getL3NetworkInventoryOfSpec(vmSpec.getL3Networks()), vmSpec.getDestNics(), vmSpec.getDestHost().getUuid());

        VmCreateStruct vmCreateStruct = new VmCreateStruct();
        vmCreateStruct.setNics(nics);
        // The port is taken from the shared CloneVmFlow field, not from the flow data map.
        vmCreateStruct.setVncPort(cloneFlow.vncPort);
        vmCreateStruct.setCpuNum(vmSpec.getVmInventory().getCpuNum());
        vmCreateStruct.setMemSize(vmSpec.getVmInventory().getMemorySize());
        // An empty list, so no data volumes are supplied through the create struct.
        vmCreateStruct.setDataVolumes(new ArrayList<>());
        vmCreateStruct.setVncPassword(vmSpec.getConsolePassword());

        try {

            VirtualMachine vm = VMwareHelper.cloneVm(vmSpec.getVmInventory().getName(), true, sourceVm, host, vmCreateStruct);
            final String installPath = VMwareHelper.getVmPathName(vm);

            VolumeVO volvo = cloneFlow.host.dbf.findByUuid(vmSpec.getVmInventory().getRootVolumeUuid(), VolumeVO.class);
            VmInstanceVO vmvo = cloneFlow.host.dbf.findByUuid(vmSpec.getVmInventory().getUuid(), VmInstanceVO.class);
            volvo.setInstallPath(installPath);
            cloneFlow.host.dbf.updateAndRefresh(volvo);

            // Builds a datastore-to-storage map. putIfAbsent keeps the first record for each
            // datastore, so if two storage records share one datastore, the earlier one in the
            // query result wins.
            List<VCenterPrimaryStorageVO> psvos = Q.New(VCenterPrimaryStorageVO.class).list();
            Map<String, VCenterPrimaryStorageVO> psmap = new HashMap<>();
            for (VCenterPrimaryStorageVO vo : psvos) {
                psmap.putIfAbsent(vo.getDatastore(), vo);
            }

            List<VolumeVO> volumes = cloneFlow.host.vCenterManager.getAllVolumes(psmap, vm, vmvo);
            List<VolumeVO> dataVolumes = new ArrayList<>();
            volumes.forEach(v -> {
                // The root volume already exists and was updated above, so only the other volumes
                // get the requesting account and are persisted.
                if (v.getType() != VolumeType.Root) {
                    // vmSpec.getMessage() must be a CloneVmOnHypervisorMsg, otherwise the cast
                    // throws and the catch below fails the trigger.
                    v.setAccountUuid(((CloneVmOnHypervisorMsg) vmSpec.getMessage()).getAccountUuid());
                    dataVolumes.add(v);
                }
            });
            cloneFlow.host.dbf.persistCollection(dataVolumes);
            cloneFlow.host.vCenterManager.createVolumeMappingTag(dataVolumes, vm.getServerConnection().getServiceInstance());

            ESXHost.logger.info(String.format("[vx] set zsVmUuid [%s] to VM [%s]", vmvo.getUuid(), vmvo.getName()));
            VMwareHelper.setZstackVmUuid(vm, vmvo.getUuid());
        } catch (Throwable ex) {
            trigger.fail(Platform.operr(ex.getMessage()));
            return;
        }

        trigger.next();
    }
}

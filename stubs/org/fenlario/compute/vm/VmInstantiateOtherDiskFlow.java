// Stand-in for the host's VM flow that adds one more disk to a VM: it makes a data volume as the
// DiskAO describes and attaches it to the VM found in the flow data ("VmInstanceInventory").
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.DiskAO;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeState;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

public class VmInstantiateOtherDiskFlow extends NoRollbackFlow {
    private final DiskAO diskAO;

    public VmInstantiateOtherDiskFlow(DiskAO diskAO) {
        this.diskAO = diskAO;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VmInstanceInventory vm = (VmInstanceInventory) data.get(VmInstanceInventory.class.getSimpleName());
        VolumeVO vol = new VolumeVO();
        vol.setUuid(Platform.getUuid());
        vol.setName(diskAO.getName() != null ? diskAO.getName() : String.format("DATA-for-%s", vm.getName()));
        vol.setPrimaryStorageUuid(diskAO.getPrimaryStorageUuid());
        vol.setDiskOfferingUuid(diskAO.getDiskOfferingUuid());
        vol.setSize(diskAO.getSize());
        vol.setType(VolumeType.Data);
        vol.setStatus(VolumeStatus.Ready);
        vol.setState(VolumeState.Enabled);
        vol.setVmInstanceUuid(vm.getUuid());
        Platform.getComponentLoader().getComponent(DatabaseFacade.class).persist(vol);
        trigger.next();
    }
}

/*
 * Flow step that commits the source VM's root volume as an image on that volume's primary storage.
 * run fills a CommitVolumeAsImageMsg and routes it to "storage.primary" by the primary storage
 * uuid. The $30$1$1 callback then records the reply and advances or fails the flow through the
 * same trigger.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.vm.APICloneVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;

class MevocoManagerImpl$30$1 extends NoRollbackFlow
{
    /**
     * Step name built in the constructor from the VM uuid; for VM "v1" it is
     * "commit-volume-as-image-for-vm-v1".
     */
    String __name__;
    final MevocoManagerImpl$30 owner;
    private final APICloneVmInstanceMsg msg;
    private final VmInstanceVO vivo;
    private final VolumeInventory vol;
    public void run(final FlowTrigger trigger, final Map data)
    {
        final CommitVolumeAsImageMsg cmsg = new CommitVolumeAsImageMsg();
        cmsg.setVolumeUuid(this.vivo.getRootVolumeUuid());
        cmsg.setAccountUuid(this.msg.getSession().getAccountUuid());
        cmsg.setPrimaryStorageUuid(this.vol.getPrimaryStorageUuid());
        // The platform is read from the VmInstanceVO row at run time by the API message's VM uuid,
        // not taken from vivo.
        final String plat = Q.New(VmInstanceVO.class).select(VmInstanceAO_.platform).eq(ResourceVO_.uuid, this.msg.getVmInstanceUuid()).findValue();
        cmsg.setPlatform(plat);
        // For VM "v1" the image is named "for-clone-vm-v1".
        cmsg.setName(String.format("for-clone-vm-%s", this.msg.getVmInstanceUuid()));
        this.owner.manager.bus.makeTargetServiceIdByResourceUuid(cmsg, "storage.primary", this.vol.getPrimaryStorageUuid());
        // The trigger is passed both as the callback's AsyncBackup and as the trigger it drives,
        // so the reply decides how the flow continues.
        this.owner.manager.bus.send(cmsg, new MevocoManagerImpl$30$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
    MevocoManagerImpl$30$1(final MevocoManagerImpl$30 owner_, final APICloneVmInstanceMsg msg, final VmInstanceVO vivo, final VolumeInventory vol) {
        super();
        this.owner = owner_;
        this.msg = msg;
        this.vivo = vivo;
        this.vol = vol;
        this.__name__ = String.format("commit-volume-as-image-for-vm-%s", msg.getVmInstanceUuid());
    }
}

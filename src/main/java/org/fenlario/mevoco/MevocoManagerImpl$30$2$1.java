/*
 * Builds one CreateVmInstanceMsg per new VM name, copying the source VM's settings. The image
 * comes from the commit step's reply. Strategy and account come from the clone API message.
 * Networks, type, zone, offering, memory and CPU settings are copied from the source VM. Each
 * message is routed to the "vmInstance" service.
 */
package org.fenlario.mevoco;

import org.fenlario.header.vm.APICloneVmInstanceMsg;
import org.fenlario.header.vm.CreateVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.Function;

class MevocoManagerImpl$30$2$1 implements Function<CreateVmInstanceMsg, String>
{
    final MevocoManagerImpl$30$2 owner;
    private final APICloneVmInstanceMsg msg;
    private final VmInstanceVO vivo;
    private final VolumeInventory vol;
    @Override
    public CreateVmInstanceMsg call(final String arg)
    {
        final CreateVmInstanceMsg cvmsg = new CreateVmInstanceMsg();
        // Depends on the commit step having stored creply; if creply is null here, getInventory
        // throws NullPointerException.
        cvmsg.setImageUuid(this.owner.this$1.creply.getInventory().getUuid());
        cvmsg.setStrategy(this.msg.getStrategy());
        // The source VM's allocator strategy is reused when set; otherwise
        // "LeastVmPreferredHostAllocatorStrategy" is the default.
        if (this.vivo.getAllocatorStrategy() != null)
        {
            cvmsg.setAllocatorStrategy(this.vivo.getAllocatorStrategy());
        }
        else
        {
            cvmsg.setAllocatorStrategy("LeastVmPreferredHostAllocatorStrategy");
        }
        cvmsg.setAccountUuid(this.msg.getSession().getAccountUuid());
        // arg is the name for the new VM, so a list of names ["a","b"] yields two messages named
        // "a" and "b".
        cvmsg.setName(arg);
        // One L3 network uuid per NIC, in the order getVmNics returns them. Two NICs on the same
        // network give that uuid twice.
        cvmsg.setL3NetworkUuids(CollectionUtils.<String, VmNicVO>transformToList(this.vivo.getVmNics(), new Function<String, VmNicVO>() {
            @Override
            public String call(final VmNicVO arg) {
                return arg.getL3NetworkUuid();
            }
        }));
        cvmsg.setDefaultL3NetworkUuid(this.vivo.getDefaultL3NetworkUuid());
        cvmsg.setType(this.vivo.getType());
        cvmsg.setZoneUuid(this.vivo.getZoneUuid());
        cvmsg.setInstanceOfferingUuid(this.vivo.getInstanceOfferingUuid());
        cvmsg.setMemorySize(this.vivo.getMemorySize());
        cvmsg.setCpuNum(this.vivo.getCpuNum());
        cvmsg.setCpuSpeed(this.vivo.getCpuSpeed());
        // The description records the source VM, for example "cloned from vm[uuid:v1]".
        cvmsg.setDescription(String.format("cloned from vm[uuid:%s]", this.vivo.getUuid()));
        // The routing key is the source volume's uuid, so every message built by this function
        // gets the same key, whatever the new VM's name.
        this.owner.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(cvmsg, "vmInstance", this.vol.getUuid());
        return cvmsg;
    }
    MevocoManagerImpl$30$2$1(final MevocoManagerImpl$30$2 owner_, final APICloneVmInstanceMsg msg, final VmInstanceVO vivo, final VolumeInventory vol) {
        super();
        this.owner = owner_;
        this.msg = msg;
        this.vivo = vivo;
        this.vol = vol;
    }
}

/*
 * Decides whether a KVM VM needs restarting and, if it does, asks the VM service over the cloud
 * bus to start it. The worker keeps the bus and the VM inventory it was built with. start judges
 * by the VM's current database row, and ends the HaCompletion with noNeed, success or fail.
 */
package org.fenlario.ha;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.HaCompletion;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

/**
 * Brings one KVM VM back: nothing to do when it runs on a connected host, else the VM service
 * starts it (no host asked for: the service chooses it).
 */
class KvmHaHypervisorWorker implements HaHypervisorWorker {
    private final CloudBus bus;
    private final VmInstanceInventory vm;

    KvmHaHypervisorWorker(CloudBus bus, VmInstanceInventory vm) {
        this.bus = bus;
        this.vm = vm;
    }

    @Override
    public void start(HaCompletion completion) {
        // Reloads the VM because the inventory may be stale; a deleted row gives null and falls
        // through to a start attempt.
        VmInstanceVO vo = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vm.getUuid()).find();
        // Skips the restart only when all four checks hold: for example, a Running VM on a
        // Disconnected host is still started.
        if (vo != null && vo.getState() == VmInstanceState.Running && vo.getHostUuid() != null
                && Q.New(HostVO.class).eq(ResourceVO_.uuid, vo.getHostUuid()).eq(HostAO_.status, HostStatus.Connected).isExists()) {
            completion.noNeed(String.format("vm[uuid:%s] is running on the connected host[uuid:%s]", vm.getUuid(), vo.getHostUuid()));
            return;
        }
        StartVmInstanceMsg msg = new StartVmInstanceMsg();
        msg.setVmInstanceUuid(vm.getUuid());
        // Routes the message, by the VM uuid, to the VM service node in charge of it.
        bus.makeTargetServiceIdByResourceUuid(msg, VmInstanceConstant.SERVICE_ID, vm.getUuid());
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }
}

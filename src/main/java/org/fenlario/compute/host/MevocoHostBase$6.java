/*
 * Queued task that reserves one Ethernet VF PCI device per requested L3 network on a host, all or
 * nothing, and answers the ReserveEthernetVfMsg. run restores the thread context, then nests three
 * layers: async-backup advice, log-safe advice, and finally the reservation body. The body
 * reserves devices in L3 order and stops at the first failure. If it got fewer devices than L3
 * networks, it releases every one it did reserve and replies with an error; otherwise it replies
 * with the list. It then calls chain.next() so the next queued task can run.
 */
package org.fenlario.compute.host;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.pciDevice.PciDeviceInventory;
import org.fenlario.utils.gson.JSONObjectUtil;

class MevocoHostBase$6 extends ChainTask {
    final MevocoHostBase host;
    private final ReserveEthernetVfMsg msg;
    private final ReserveHostPciDeviceReply reply;

    MevocoHostBase$6(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] destBackups, ReserveEthernetVfMsg msg, ReserveHostPciDeviceReply reply) {
        super(backup, destBackups);
        this.host = host;
        this.msg = msg;
        this.reply = reply;
        // The finally ensures the mask-words advice still runs if recording the thread context
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Signature under which the chain groups this task: the host's id, shared by every such task
     * for the same host.
     */
    public String getSyncSignature() {
        return this.host.id;
    }

    @Override
    public void run(SyncTaskChain chain) {
        // restore the thread context, then run the body inside the async-backup and log-safe advices
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, chain};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new MevocoHostBase$6$AjcClosure3(args));
    }

    public String getName() {
        return String.format("reserve-pci-device-on-host-%s", msg.getHostUuid());
    }

    /**
     * Each L3 uuid picks its parent device from getL3PciDeviceMap; a duplicate uuid in the list
     * leads to a second reservation.
     */
    static final void run_aroundBody0(MevocoHostBase$6 self, SyncTaskChain chain) {
        List<PciDeviceInventory> devices = new ArrayList<>();
        for (String l3Uuid : self.msg.getL3Uuids()) {
            String vfParentUuid = self.msg.getL3PciDeviceMap().get(l3Uuid);
            PciDeviceInventory device = MevocoHostBase.vfPciDeviceUtils.reserveVfDevice(self.msg.getHostUuid(), self.msg.getVmUuid(), l3Uuid, vfParentUuid, self.msg.isReleaseOldVf(), self.msg.getStatus());
            // A null from reserveVfDevice ends the loop, leaving devices shorter than the L3 list.
            if (device == null) {
                MevocoHostBase.logger.debug(String.format("failed to allocate pci device for l3[uuid:%s] on host[uuid:%s]", l3Uuid, self.msg.getHostUuid()));
                break;
            }
            MevocoHostBase.logger.debug(String.format("reserve pci device [%s] for vm [uuid:%s] l3 network[uuid:%s]", JSONObjectUtil.toJsonString(device), self.msg.getVmUuid(), l3Uuid));
            devices.add(device);
        }
        // All or nothing: with 3 L3 networks and a failure on the second, devices has 1 entry, 1 <
        // 3, so that entry is released and an error is sent. An empty L3 list gives 0 < 0, which
        // is false, so an empty device list is returned.
        if (devices.size() < self.msg.getL3Uuids().size()) {
            for (PciDeviceInventory pci : devices) {
                MevocoHostBase.vfPciDeviceUtils.releaseVfDevice(pci);
            }
            self.reply.setError(Platform.operr("failed to allocate pci device on host[uuid:%s], because there are not enough pci devices available", self.msg.getHostUuid()));
        } else {
            self.reply.setPciDevices(devices);
        }
        self.host.bus.reply(self.msg, self.reply);
        // Comes after the reply on both branches, so the next task for this signature runs only
        // once the message is answered.
        chain.next();
    }

    /**
     * Middle layer: it wraps the reservation body in the log-safe advice through closure 1.
     */
    static final void run_aroundBody2(MevocoHostBase$6 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[]{self, chain};
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new MevocoHostBase$6$AjcClosure1(args));
    }
}

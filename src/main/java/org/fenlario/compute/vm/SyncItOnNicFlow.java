/*
 * Pushes NIC QoS to the destination VM's host, one SetNicQosOnKVMHostMsg per destination NIC. Each
 * NIC takes its inbound and outbound values from the shared maps. When its entry is missing it
 * falls back to the destination VM's VM-level tag, and it uses 0 when neither exists.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.mevoco.MevocoSystemTags;

class SyncItOnNicFlow extends NoRollbackFlow {
    String __name__ = "sync-it-on-nic";

    private final MevocoVmInstanceBase base;
    private final VmInstanceInventory destVm;
    private final Map inbound;
    private final Map outbound;

    SyncItOnNicFlow(MevocoVmInstanceBase base, VmInstanceInventory destVm, Map inbound, Map outbound) {
        this.base = base;
        this.destVm = destVm;
        this.inbound = inbound;
        this.outbound = outbound;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Each NIC's callback ends that NIC's step. Once every NIC has replied (at once with no
        // NICs), the first error fails the flow, or it moves on.
        new While<>(destVm.getVmNics()).all((vmni, completion) -> {
            // The fallback is written into the map, so every NIC without its own entry gets the
            // same VM-level value; e.g. NIC A with 1000 keeps 1000, while NIC B with no entry gets
            // the VM tag's value.
            if (inbound.get(vmni.getUuid()) == null && MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.hasTag(
                    destVm.getUuid(), VmInstanceVO.class
            )) {
                inbound.put(vmni.getUuid(), Long.valueOf(MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.getTokenByResourceUuid(
                        destVm.getUuid(), VmInstanceVO.class, "networkInboundBandwidth")));
            }

            if (outbound.get(vmni.getUuid()) == null && MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.hasTag(
                    destVm.getUuid(), VmInstanceVO.class)) {
                outbound.put(vmni.getUuid(), Long.valueOf(MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.getTokenByResourceUuid(
                        destVm.getUuid(), VmInstanceVO.class, "networkOutboundBandwidth")));
            }

            SetNicQosOnKVMHostMsg hmsg = new SetNicQosOnKVMHostMsg();
            hmsg.setInternalName(vmni.getInternalName());
            // The null check comes before the cast, so a missing entry becomes 0 instead of a
            // NullPointerException on unboxing; e.g. no outbound entry and no VM tag sends
            // outbound 0.
            Long in = inbound.get(vmni.getUuid()) == null ? 0 : (Long) inbound.get(vmni.getUuid());
            Long out = outbound.get(vmni.getUuid()) == null ? 0 : (Long) outbound.get(vmni.getUuid());
            hmsg.setInboundBandwidth(in);
            hmsg.setOutboundBandwidth(out);
            hmsg.setVmUuid(destVm.getUuid());
            hmsg.setHostUuid(destVm.getHostUuid());
            // Routes the message to the host service for the destination VM's host UUID.
            base.bus.makeTargetServiceIdByResourceUuid(hmsg, "host", hmsg.getHostUuid());
            base.bus.send(hmsg, new SyncNicQosCallBack(vmni, completion));
        }).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                if (errorCodeList.getCauses().isEmpty()) {
                    trigger.next();
                } else {
                    trigger.fail(errorCodeList.getCauses().get(0));
                }
            }
        });
    }
}

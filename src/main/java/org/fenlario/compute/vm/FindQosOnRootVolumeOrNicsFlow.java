/*
 * Copies QoS settings from the source VM's NICs and root volume onto the matching parts of the
 * destination VM and records the values for later steps. NICs are paired by L3 network UUID. For
 * each copied inbound or outbound tag, the value read back from the destination NIC goes into the
 * inbound or outbound map under that NIC's UUID. A root volume tag is copied to the destination
 * root volume and its value is put in the bandwidth holder.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.mevoco.MevocoSystemTags;

class FindQosOnRootVolumeOrNicsFlow extends NoRollbackFlow {
    String __name__ = "find-qos-on-rootVolume-or-nics";

    private final MevocoVmInstanceBase base;
    private final VmInstanceInventory srcVm;
    private final VmInstanceInventory destVm;
    private final Map inbound;
    private final Map outbound;
    private final BandWidth bandwidth;

    FindQosOnRootVolumeOrNicsFlow(MevocoVmInstanceBase base,
                                  VmInstanceInventory srcVm,
                                  VmInstanceInventory destVm,
                                  Map inbound,
                                  Map outbound,
                                  BandWidth bandwidth) {
        this.base = base;
        this.srcVm = srcVm;
        this.destVm = destVm;
        this.inbound = inbound;
        this.outbound = outbound;
        this.bandwidth = bandwidth;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Each source NIC is checked for the inbound tag and the outbound tag separately, so one
        // NIC can feed both maps.
        for (VmNicInventory nic : srcVm.getVmNics()) {
            if (MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.hasTag(nic.getUuid(),
                    InstanceOfferingVO.class)) {
                for (VmNicInventory vmni : destVm.getVmNics()) {
                    // Only the first destination NIC on the same L3 network gets the copy; the
                    // break stops the search, so a second destination NIC on that network gets
                    // nothing.
                    if (vmni.getL3NetworkUuid().equals(nic.getL3NetworkUuid())) {
                        base.tagMgr.copySystemTag(nic.getUuid(), InstanceOfferingVO.class.getSimpleName(),
                                vmni.getUuid(), InstanceOfferingVO.class.getSimpleName());

                        // The value is read from the destination NIC after the copy, so the map
                        // holds what was written there.
                        inbound.put(vmni.getUuid(), Long.valueOf(MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.getTokenByResourceUuid(
                                vmni.getUuid(), InstanceOfferingVO.class, "networkInboundBandwidth")));
                        break;
                    }
                }
            }

            if (MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.hasTag(nic.getUuid(),
                    InstanceOfferingVO.class)) {
                for (VmNicInventory vmni : destVm.getVmNics()) {
                    if (vmni.getL3NetworkUuid().equals(nic.getL3NetworkUuid())) {
                        base.tagMgr.copySystemTag(nic.getUuid(), InstanceOfferingVO.class.getSimpleName(),
                                vmni.getUuid(), InstanceOfferingVO.class.getSimpleName());

                        outbound.put(vmni.getUuid(), Long.valueOf(MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.getTokenByResourceUuid(
                                vmni.getUuid(), InstanceOfferingVO.class, "networkOutboundBandwidth")));
                        break;
                    }
                }
            }
        }

        if (MevocoSystemTags.VOLUME_TOTAL_BANDWIDTH.hasTag(srcVm.getRootVolumeUuid(),
                InstanceOfferingVO.class)) {
            base.tagMgr.copySystemTag(srcVm.getRootVolumeUuid(), InstanceOfferingVO.class.getSimpleName(),
                    destVm.getRootVolumeUuid(), InstanceOfferingVO.class.getSimpleName());

            // Reading from the destination root volume after the copy overwrites any value already
            // in the holder.
            bandwidth.value = Long.valueOf(MevocoSystemTags.VOLUME_TOTAL_BANDWIDTH.getTokenByResourceUuid(
                    destVm.getRootVolumeUuid(), InstanceOfferingVO.class,
                    "volumeTotalBandwidth"));
        }

        trigger.next();
    }
}

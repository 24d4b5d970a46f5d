/*
 * Keeps the inbound and outbound bandwidth limits of a NIC as two separate system tags on the
 * NIC's uuid, one tag per direction. addNicQos writes a tag for each limit it is given,
 * deleteNicQos removes tags by direction, and getNicQos reads the token values back into a
 * VmNicQosStruct. The three calls share no state in the object; the tags themselves are the only
 * store.
 */
package org.fenlario.compute.vm;

import java.util.Collections;

import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.mevoco.MevocoSystemTags;
import org.fenlario.tag.SystemTagCreator;

/**
 * NIC QoS settings of user VMs: the limits of a NIC are kept as its bandwidth system tags.
 */
public class MevocoVmNicQosConfigBackend implements VmNicQosConfigBackend {
    @Override
    public String getVmInstanceType() {
        // The VM instance type this backend serves; the limits themselves are stored on NIC uuids,
        // not on the VM.
        return "UserVm";
    }

    @Override
    public void addNicQos(String vmUuid, String nicUuid, Long outboundBandwidth, Long inboundBandwidth) {
        // A null limit leaves that direction as it is, so a call with only outboundBandwidth keeps
        // any inbound tag already on the NIC.
        if (outboundBandwidth != null) {
            SystemTagCreator creator = MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.newSystemTagCreator(nicUuid);
            // The tag has one token, filled with the limit; e.g. an outbound limit of 1048576
            // becomes the token value of the outbound tag on nicUuid.
            creator.setTagByTokens(Collections.singletonMap(MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH_TOKEN, outboundBandwidth));
            creator.inherent = false;
            creator.recreate = true;
            creator.create();
        }
        if (inboundBandwidth != null) {
            SystemTagCreator creator = MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.newSystemTagCreator(nicUuid);
            creator.setTagByTokens(Collections.singletonMap(MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH_TOKEN, inboundBandwidth));
            creator.inherent = false;
            creator.recreate = true;
            creator.create();
        }
    }

    @Override
    public void deleteNicQos(String vmUuid, String nicUuid, String direction) {
        // A null direction removes both limits; "out" or "in" removes only that one, and any other
        // string removes neither.
        if (direction == null || "out".equals(direction)) {
            MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.delete(nicUuid, InstanceOfferingVO.class);
        }
        if (direction == null || "in".equals(direction)) {
            MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.delete(nicUuid, InstanceOfferingVO.class);
        }
    }

    @Override
    public VmNicQosStruct getNicQos(String vmUuid, String nicUuid) {
        VmNicQosStruct struct = new VmNicQosStruct();
        struct.vmUuid = vmUuid;
        struct.vmNicUuid = nicUuid;
        String out = MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.getTokenByResourceUuid(nicUuid, MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH_TOKEN);
        String in = MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.getTokenByResourceUuid(nicUuid, MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH_TOKEN);
        // A missing tag leaves the field null; a token that is not a decimal number makes
        // Long.valueOf throw NumberFormatException.
        struct.outboundBandwidth = out == null ? null : Long.valueOf(out);
        struct.inboundBandwidth = in == null ? null : Long.valueOf(in);
        return struct;
    }
}

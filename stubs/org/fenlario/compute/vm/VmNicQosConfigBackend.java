// Stand-in for the host's NIC QoS settings backend of one VM type: it keeps the bandwidth limits
// of the NICs of the VMs of that type.
package org.fenlario.compute.vm;

public interface VmNicQosConfigBackend {
    String getVmInstanceType();

    void addNicQos(String vmUuid, String nicUuid, Long outboundBandwidth, Long inboundBandwidth);

    void deleteNicQos(String vmUuid, String nicUuid, String direction);

    VmNicQosStruct getNicQos(String vmUuid, String nicUuid);
}

// Stand-in for the host's bandwidth limits of one VM NIC (null where none is set).
package org.fenlario.compute.vm;

public class VmNicQosStruct {
    public String vmUuid;
    public String vmNicUuid;
    public String internalName;
    public Long outboundBandwidth;
    public Long inboundBandwidth;
}

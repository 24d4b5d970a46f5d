package org.fenlario.header.sriov;

public interface VmVfNicConstant {
    String SERVICE_ID = "sriov";
    String VF_NIC_TYPE = "VF";
    String VNIC_TYPE = "VNIC";

    /** keys of the flow data that the VF NIC HA flows share */
    enum Params {
        VmVfNicInventory,
        VmVfNicHaState
    }
}

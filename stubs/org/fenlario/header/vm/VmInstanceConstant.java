// Stand-in for the host's VM instance constants.
package org.fenlario.header.vm;

public interface VmInstanceConstant {
    String SERVICE_ID = "vmInstance";

    enum VmOperation {
        NewCreate,
        Start,
        Stop,
        Reboot,
        Destroy,
        Migrate,
        AttachVolume,
        DetachVolume
    }

    enum Params {
        VmInstanceSpec,
        UsedIPInventory,
        VmNicInventory
    }
}

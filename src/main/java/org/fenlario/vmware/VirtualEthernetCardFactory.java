package org.fenlario.vmware;

import com.vmware.vim25.VirtualE1000;
import com.vmware.vim25.VirtualE1000e;
import com.vmware.vim25.VirtualEthernetCard;
import com.vmware.vim25.VirtualPCNet32;
import com.vmware.vim25.VirtualVmxnet2;
import com.vmware.vim25.VirtualVmxnet3;

import org.fenlario.header.exception.CloudRuntimeException;

/**
 * Maps the NIC driver types the platform stores to vCenter virtual ethernet card classes and back.
 */
public class VirtualEthernetCardFactory {
    public static final String E1000 = "e1000";
    public static final String E1000E = "e1000e";
    public static final String VMXNET2 = "vmxnet2";
    public static final String VMXNET3 = "vmxnet3";
    public static final String PCNET32 = "pcnet32";

    public VirtualEthernetCard getVirtualEthernetCardByDriverType(String driverType) {
        // A VM without a stored driver type gets the plain default card.
        if (driverType == null || E1000.equalsIgnoreCase(driverType)) {
            return new VirtualE1000();
        } else if (E1000E.equalsIgnoreCase(driverType)) {
            return new VirtualE1000e();
        } else if (VMXNET2.equalsIgnoreCase(driverType)) {
            return new VirtualVmxnet2();
        } else if (VMXNET3.equalsIgnoreCase(driverType)) {
            return new VirtualVmxnet3();
        } else if (PCNET32.equalsIgnoreCase(driverType)) {
            return new VirtualPCNet32();
        }

        throw new CloudRuntimeException(String.format("unsupported nic driver type: %s", driverType));
    }

    public String getDriverTypeByVirtualEthernetCardType(VirtualEthernetCard card) {
        // VirtualE1000e is not a subclass of VirtualE1000, and VirtualVmxnet3 extends VirtualVmxnet,
        // so each class is tested on its own.
        if (card instanceof VirtualE1000e) {
            return E1000E;
        } else if (card instanceof VirtualE1000) {
            return E1000;
        } else if (card instanceof VirtualVmxnet3) {
            return VMXNET3;
        } else if (card instanceof VirtualVmxnet2) {
            return VMXNET2;
        } else if (card instanceof VirtualPCNet32) {
            return PCNET32;
        }

        return card.getClass().getSimpleName();
    }
}

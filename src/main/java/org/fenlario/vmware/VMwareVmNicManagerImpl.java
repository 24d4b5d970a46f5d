/*
 * Answers NIC driver questions from fixed values defined in VirtualEthernetCardFactory: a list of
 * five supported types and two defaults. Each default is in that list and is a type that
 * VirtualEthernetCardFactory.getVirtualEthernetCardByDriverType turns into a card.
 */
package org.fenlario.vmware;

import java.util.Arrays;
import java.util.List;

/**
 * The NIC drivers a vCenter VM can use: paravirtualized images get vmxnet3, others e1000.
 */
public class VMwareVmNicManagerImpl implements VMwareVmNicManager {
    /**
     * Built once with Arrays.asList and returned as is, so every caller shares this one list; it
     * is fixed-size, so add or remove throws UnsupportedOperationException.
     */
    private static final List<String> SUPPORTED = Arrays.asList(
            VirtualEthernetCardFactory.E1000,
            VirtualEthernetCardFactory.E1000E,
            VirtualEthernetCardFactory.VMXNET2,
            VirtualEthernetCardFactory.VMXNET3,
            VirtualEthernetCardFactory.PCNET32);

    @Override
    public List<String> getSupportNicDriverTypes() {
        return SUPPORTED;
    }

    @Override
    public String getDefaultPVNicDriver() {
        return VirtualEthernetCardFactory.VMXNET3;
    }

    @Override
    public String getDefaultNicDriver() {
        // E1000 is also what the factory creates when a VM has no stored driver type.
        return VirtualEthernetCardFactory.E1000;
    }
}

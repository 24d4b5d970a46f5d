package org.fenlario.compute.bonding;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;

/**
 * Backend that applies changes of a bonding on its host; one for each bonding type.
 */
public interface HostNetworkBondingFactory {
    String getType();

    void attachNicToBonding(HostNetworkBondingInventory bonding, List<HostNetworkInterfaceInventory> slaves, Completion completion);

    void detachNicFromBonding(HostNetworkBondingInventory bonding, List<HostNetworkInterfaceInventory> slaves, Completion completion);

    void deleteBonding(HostNetworkBondingInventory bonding, Completion completion);
}

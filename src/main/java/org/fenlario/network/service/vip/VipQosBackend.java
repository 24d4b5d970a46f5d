/*
 * Provider-specific QoS operations: set or delete one VIP's settings, or sync a list of them for a
 * virtual router. Each operation reports success or failure through its Completion.
 * getNetworkServiceProviderType names the provider that the implementation serves.
 */
package org.fenlario.network.service.vip;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;

public interface VipQosBackend {
    void setVipQos(VipQosStruct struct, Completion completion);
    void deleteVipQos(VipQosStruct struct, Completion completion);
    void syncVipQos(VirtualRouterVmInventory vr, List<VipQosStruct> struct, Completion completion);

    String getNetworkServiceProviderType();
}

/*
 * Internal request that expects a reply and carries two snapshots: the VIP inventory and the
 * virtual router VM inventory. Its VipMessage identity is taken from the VIP inventory rather than
 * from a separate field.
 */
package org.fenlario.network.service.vip;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;

public class SyncVipQosMsg extends NeedReplyMessage implements VipMessage{
    private VipInventory vipInventory;
    private VirtualRouterVmInventory virtualRouterVmInventory;

    public VirtualRouterVmInventory getVirtualRouterVmInventory() {
        return virtualRouterVmInventory;
    }

    public void setVirtualRouterVmInventory(VirtualRouterVmInventory virtualRouterVmInventory) {
        this.virtualRouterVmInventory = virtualRouterVmInventory;
    }

    public VipInventory getVipInventory() {
        return vipInventory;
    }

    public void setVipInventory(VipInventory vipInventory) {
        this.vipInventory = vipInventory;
    }

    /**
     * Reads through vipInventory, so setVipInventory must be called before anything asks for the
     * VIP uuid; otherwise this throws NullPointerException.
     */
    @Override
    public String getVipUuid() {
        return vipInventory.getUuid();
    }
}

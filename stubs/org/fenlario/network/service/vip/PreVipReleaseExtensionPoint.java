// Stand-in for the host's extension point called before a VIP's services are released.
package org.fenlario.network.service.vip;

import org.fenlario.header.core.Completion;

public interface PreVipReleaseExtensionPoint {
    void preReleaseServicesOnVip(VipInventory vip, Completion completion);
}

// Stand-in for the host's interface of messages about one VIP.
package org.fenlario.network.service.vip;

public interface VipMessage {
    String getVipUuid();
}

/*
 * Service identifier string and the network service type built from it.
 */
package org.fenlario.network.service.vip;

import org.fenlario.header.network.service.NetworkServiceType;

public class VipQosConstants {
    public static final String SERVICE_ID = "VipQos";
    public static final NetworkServiceType VIPQOS_NETWORK_SERVICE_TYPE = new NetworkServiceType(SERVICE_ID);
}

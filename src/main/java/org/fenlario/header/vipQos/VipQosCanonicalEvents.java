/*
 * Holds the canonical event path constant used for VIP QoS changes.
 */
package org.fenlario.header.vipQos;

public class VipQosCanonicalEvents {
    public static final String VIP_QOS_CHANGE_PATH = "/vip/qos/change";
}

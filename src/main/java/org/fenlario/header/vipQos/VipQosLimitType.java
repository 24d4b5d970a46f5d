/*
 * Single-value enum of VIP QoS limit types; ibit is its only constant.
 */
package org.fenlario.header.vipQos;

public enum VipQosLimitType {
    ibit
}

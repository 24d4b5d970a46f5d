/*
 * Declares no methods of its own.
 */
package org.fenlario.network.service.vip;

public interface VipQosManager {
}

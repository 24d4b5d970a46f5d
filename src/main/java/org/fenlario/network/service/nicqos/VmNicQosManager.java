/*
 * Looks up the QoS backend registered for a given VM NIC type.
 */
package org.fenlario.network.service.nicqos;

public interface VmNicQosManager {
	VmNicQosInterface getNicQosInterface(String vmNicType);
}

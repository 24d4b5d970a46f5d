/*
 * Contract for a per-NIC-type QoS backend that sets or reads NIC QoS on a KVM host, reporting the
 * result through an asynchronous completion.
 */
package org.fenlario.network.service.nicqos;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.GetNicQosOnKVMHostMsg;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;

public interface VmNicQosInterface {
	void setNicQos(SetNicQosOnKVMHostMsg msg, Completion completion);
	void getNicQos(GetNicQosOnKVMHostMsg msg, ReturnValueCompletion<GetNicQosOnKVMHostReply> completion);

	/**
	 * The returned type is the key VmNicQosManagerImpl registers this backend under, so it must be
	 * unique across implementations.
	 */
	String getVmNicType();
}

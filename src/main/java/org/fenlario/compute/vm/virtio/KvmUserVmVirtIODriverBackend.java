/*
 * Contract for handing a VM's VirtIO driver medium to the KVM agent at start and detaching it
 * later, reporting outcomes through a Completion.
 */
package org.fenlario.compute.vm.virtio;

import org.fenlario.header.core.Completion;
import org.fenlario.kvm.KVMAgentCommands;

public interface KvmUserVmVirtIODriverBackend {
    void attachVirtIOWhenVmStarted(KVMAgentCommands.StartVmCmd cmd, VirtIODriverFormat format);
    void detachVirtIOVfd(String vmUuid, Completion completion);
    void detachVirtIOIso(String vmUuid, Completion completion);
}

// Stand-in for the host's KVM host inventory.
package org.fenlario.kvm;

public class KVMHostInventory extends org.fenlario.header.host.HostInventory {
}

// Stand-in for the host's extension point that can veto detaching a NIC from a VM.
package org.fenlario.header.vm;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.network.l3.L3NetworkInventory;

public interface DetachNicExtensionPoint {
    ErrorCode validateDetachNicByDriverTypeAndClusterType(L3NetworkInventory l3Network, VmInstanceInventory vm);
}

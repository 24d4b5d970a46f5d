// Stand-in for the host's marker of messages that the VM service routes to one VM.
package org.fenlario.header.vm;

public interface VmInstanceMessage {
    String getVmInstanceUuid();
}

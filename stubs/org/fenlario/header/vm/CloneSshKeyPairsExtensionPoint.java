// Stand-in for the host's extension point that copies the SSH key pairs of a VM to its clone.
package org.fenlario.header.vm;

public interface CloneSshKeyPairsExtensionPoint {
    void cloneSshKeyPairsToVm(String originVmUuid, String destVmUuid);
}

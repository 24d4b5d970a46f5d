// Stand-in for the host's message that makes a template image from a VM's root volume on a backup storage (sent to the VM service).
// It carries what CreateTemplateFromVmRootVolumeMsg carries, and the VM service answers it the same way.
package org.fenlario.header.vm;

public class CreateTemplateFromRootVolumeVmMsg extends CreateTemplateFromVmRootVolumeMsg {
}

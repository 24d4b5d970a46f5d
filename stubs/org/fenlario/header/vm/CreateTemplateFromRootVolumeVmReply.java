// Stand-in for the host's reply of creating a template from a VM's root volume: where the template was
// written and its format, as CreateTemplateFromVmRootVolumeReply.
package org.fenlario.header.vm;

public class CreateTemplateFromRootVolumeVmReply extends CreateTemplateFromVmRootVolumeReply {
}

// Stand-in for the host's reply of creating a template from a data volume: where the template was
// written and its format, as the reply of a root volume's template.
package org.fenlario.header.volume;

import org.fenlario.header.vm.CreateTemplateFromVmRootVolumeReply;

public class CreateDataVolumeTemplateFromDataVolumeReply extends CreateTemplateFromVmRootVolumeReply {
}

// Stand-in for the host's API message that creates a root volume template from a root volume.
package org.fenlario.header.image;

import org.fenlario.header.message.APIMessage;

public class APICreateRootVolumeTemplateFromRootVolumeMsg extends APIMessage {
}

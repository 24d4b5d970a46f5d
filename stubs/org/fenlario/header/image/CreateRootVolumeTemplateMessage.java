// Stand-in for the host's interface of messages that make a root volume image.
package org.fenlario.header.image;

public interface CreateRootVolumeTemplateMessage extends AddImageMessage {
}

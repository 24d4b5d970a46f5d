/*
 * Image-add message type that additionally carries the uuid of the volume to commit.
 */
package org.fenlario.header.storage.primary;

import org.fenlario.header.image.AddImageMessage;

public interface CommitVolumeAsImageMessage extends AddImageMessage {
    String getVolumeUuid();
}

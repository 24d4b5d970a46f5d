/*
 * Reply type for committing a volume as an image, adding no fields to CreateImageReply.
 */
package org.fenlario.header.storage.primary;

import org.fenlario.header.image.CreateImageReply;

public class CommitVolumeAsImageReply extends CreateImageReply {
}

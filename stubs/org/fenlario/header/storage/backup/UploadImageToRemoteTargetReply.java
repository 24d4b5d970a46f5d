// Stand-in for the host's reply to UploadImageToRemoteTargetMsg.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class UploadImageToRemoteTargetReply extends MessageReply {
}

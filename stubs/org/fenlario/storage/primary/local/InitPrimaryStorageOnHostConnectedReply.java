// Stand-in for the host's reply InitPrimaryStorageOnHostConnectedReply.
package org.fenlario.storage.primary.local;

import org.fenlario.header.message.MessageReply;

public class InitPrimaryStorageOnHostConnectedReply extends MessageReply {
}

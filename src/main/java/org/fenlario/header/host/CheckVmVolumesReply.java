/*
 * Adds no fields of its own to MessageReply.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class CheckVmVolumesReply extends MessageReply {
}

/*
 * Message reply type for vDPA generation, adding nothing to MessageReply.
 */
package org.fenlario.header.vdpa;

import org.fenlario.header.message.MessageReply;

public class GenerateVdpaReply extends MessageReply {
}

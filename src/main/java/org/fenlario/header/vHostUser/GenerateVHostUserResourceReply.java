package org.fenlario.header.vHostUser;

import org.fenlario.header.message.MessageReply;

/**
 * @Description: Allocate reply, vHostUser NIC has been generated successfully
 */
public class GenerateVHostUserResourceReply extends MessageReply {
}

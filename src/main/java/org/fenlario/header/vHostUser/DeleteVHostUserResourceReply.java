package org.fenlario.header.vHostUser;

import org.fenlario.header.message.MessageReply;

/**
 * @Description: Delete reply, vHostUser NIC resource is successfully recycled
 */
public class DeleteVHostUserResourceReply extends MessageReply {
}

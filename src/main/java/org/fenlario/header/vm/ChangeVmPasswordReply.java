package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

/**
 * Success or error of a password change.
 */
public class ChangeVmPasswordReply extends MessageReply {
}

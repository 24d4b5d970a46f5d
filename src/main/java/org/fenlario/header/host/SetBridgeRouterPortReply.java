/*
 * Adds no fields; its outcome rests entirely on what MessageReply carries.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class SetBridgeRouterPortReply extends MessageReply {
}

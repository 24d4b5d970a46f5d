/*
 * Empty reply to a bonding deletion; its fields come from MessageReply.
 */
package org.fenlario.header.bonding;

import org.fenlario.header.message.MessageReply;

public class BondingDeletionReply extends MessageReply {
}

/*
 * Empty reply: success or error comes from MessageReply alone.
 */
package org.fenlario.ha;

import org.fenlario.header.message.MessageReply;

public class RemoveVmFencerRuleFromHostReply extends MessageReply {
}

/*
 * An empty MessageReply subclass that adds no fields or behaviour of its own.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.MessageReply;

public class DestroyVmFromHostReply extends MessageReply {
}

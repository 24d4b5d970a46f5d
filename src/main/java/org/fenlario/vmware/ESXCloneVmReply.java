/*
 * Empty MessageReply subtype carrying nothing beyond its base class.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.MessageReply;

public class ESXCloneVmReply extends MessageReply {
}

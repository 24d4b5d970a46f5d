/*
 * Declares a reply type that adds nothing to what it inherits from MessageReply.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.MessageReply;

public class VmInstanceLocalDeletionReply extends MessageReply {
}

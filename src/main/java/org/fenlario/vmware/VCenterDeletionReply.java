/*
 * Empty reply type that carries only what MessageReply provides.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.MessageReply;

public class VCenterDeletionReply extends MessageReply {

}

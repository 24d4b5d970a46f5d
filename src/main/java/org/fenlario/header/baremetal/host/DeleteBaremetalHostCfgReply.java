/*
 * Reply with no fields of its own; it carries only what MessageReply holds.
 */
package org.fenlario.header.baremetal.host;

import org.fenlario.header.message.MessageReply;

public class DeleteBaremetalHostCfgReply extends MessageReply {

}

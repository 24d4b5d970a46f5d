/*
 * A MessageReply that adds no fields, so it carries only success or an error.
 */
package org.fenlario.header.baremetal.hardwareinfo;

import org.fenlario.header.message.MessageReply;

public class DeleteBaremetalHardwareInfoReply extends MessageReply {
}

/*
 * Empty reply to a trigger status change; success or error comes from MessageReply.
 */
package org.fenlario.monitoring;

import org.fenlario.header.message.MessageReply;

public class ChangeMonitorTriggerStatusReply extends MessageReply {
}

/*
 * Empty reply to deleting a scheduler trigger.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.MessageReply;

public class DeleteSchedulerTriggerReply extends MessageReply {
}

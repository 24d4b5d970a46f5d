/*
 * Empty reply to deleting a scheduler job group.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.MessageReply;

public class DeleteSchedulerJobGroupReply extends MessageReply {
}

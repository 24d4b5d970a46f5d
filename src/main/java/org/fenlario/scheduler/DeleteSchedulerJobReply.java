/*
 * Empty reply to deleting a scheduler job.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.MessageReply;

public class DeleteSchedulerJobReply extends MessageReply {
}

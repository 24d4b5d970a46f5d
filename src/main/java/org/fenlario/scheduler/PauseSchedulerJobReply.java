/*
 * Empty reply to pausing a scheduler job.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.MessageReply;

public class PauseSchedulerJobReply extends MessageReply {
}

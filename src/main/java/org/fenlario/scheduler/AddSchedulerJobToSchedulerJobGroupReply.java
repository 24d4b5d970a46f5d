/*
 * Reply message with no fields of its own; everything comes from MessageReply.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.MessageReply;

public class AddSchedulerJobToSchedulerJobGroupReply extends MessageReply {
}

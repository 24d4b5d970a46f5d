package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

/**
 * Success or error of the clock sync task change.
 */
public class SetVmQgaSyncClockTaskReply extends MessageReply {
}

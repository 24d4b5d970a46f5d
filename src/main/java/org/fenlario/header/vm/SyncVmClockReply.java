package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

/**
 * Success or error of a clock sync.
 */
public class SyncVmClockReply extends MessageReply {
}

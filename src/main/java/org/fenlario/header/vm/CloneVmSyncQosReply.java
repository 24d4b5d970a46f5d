package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

/**
 * Success or error of the QoS copy.
 */
public class CloneVmSyncQosReply extends MessageReply {
}

/*
 * Message reply for VIP QoS sync, carrying only MessageReply's inherited fields.
 */
package org.fenlario.header.vipQos;

import org.fenlario.header.message.MessageReply;

public class SyncVipQosReply extends MessageReply {
}

/*
 * Reply type that adds nothing beyond MessageReply.
 */
package org.fenlario.network.service.vip;

import org.fenlario.header.message.MessageReply;

public class SyncVipQosReply extends MessageReply {
}

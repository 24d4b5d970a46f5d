package org.fenlario.header.managementnode;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks one management node whether factory mode is on; it replies with an error when it is off.
 */
public class GetFactoryModeStateMsg extends NeedReplyMessage {
}

package org.fenlario.license;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks one node's license service to read the licenses held on its local uKey.
 */
public class LoadUkeyLicenseMsg extends NeedReplyMessage {
}

package org.fenlario.license;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks one node's license service to read its licenses again.
 */
public class ReloadLicenseMsg extends NeedReplyMessage {
}

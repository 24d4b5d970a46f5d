/*
 * Empty request message that expects a reply; its class alone identifies the request.
 */
package org.fenlario.license.message.server;

import org.fenlario.header.message.NeedReplyMessage;

public class FallbackServerLicenseToLocalMsg extends NeedReplyMessage {
}

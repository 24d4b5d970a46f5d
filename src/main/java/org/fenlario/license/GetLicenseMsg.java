/*
 * Request message for license information; it carries no fields and expects a reply.
 */
package org.fenlario.license;

import org.fenlario.header.message.NeedReplyMessage;

public class GetLicenseMsg extends NeedReplyMessage {
}

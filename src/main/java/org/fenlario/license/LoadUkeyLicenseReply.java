/*
 * Reply type for a UKey license load request; it adds no fields.
 */
package org.fenlario.license;

import org.fenlario.header.message.MessageReply;

public class LoadUkeyLicenseReply extends MessageReply {
}

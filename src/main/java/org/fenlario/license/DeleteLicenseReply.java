/*
 * Reply for a license deletion that adds no fields beyond MessageReply.
 */
package org.fenlario.license;

import org.fenlario.header.message.MessageReply;

public class DeleteLicenseReply extends MessageReply {
}

/*
 * Empty reply to the internal add-on usage push.
 */
package org.fenlario.license;

import org.fenlario.header.message.MessageReply;

public class PushLicenseAddOnsUsageReply extends MessageReply {
}

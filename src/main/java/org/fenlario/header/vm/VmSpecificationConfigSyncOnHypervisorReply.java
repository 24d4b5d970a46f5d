/*
 * Answers the specification sync request with nothing beyond the base reply's outcome.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

public class VmSpecificationConfigSyncOnHypervisorReply extends MessageReply {
}

/*
 * Reply for the host metrics metadata update; it adds no fields.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.MessageReply;

public class VCenterUpdateHostMetricsMetadataReply extends MessageReply {
}

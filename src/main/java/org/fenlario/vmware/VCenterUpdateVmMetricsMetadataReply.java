/*
 * Reply for the VM metrics metadata update; it adds no fields.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.MessageReply;

public class VCenterUpdateVmMetricsMetadataReply extends MessageReply {
}

// Stand-in for the host's reply of a hypervisor host to a VM request (DetachVolumeFromVmOnHypervisorReply).
package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

public class DetachVolumeFromVmOnHypervisorReply extends MessageReply {
}

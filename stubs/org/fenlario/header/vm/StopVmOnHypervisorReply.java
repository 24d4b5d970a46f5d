// Stand-in for the host's reply of a hypervisor host to a VM request (StopVmOnHypervisorReply).
package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

public class StopVmOnHypervisorReply extends MessageReply {
}

/*
 * Empty reply for setting a VM host name on the hypervisor.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

public class SetVmHostNameOnHypervisorReply extends MessageReply {
    public SetVmHostNameOnHypervisorReply() {
    }
}

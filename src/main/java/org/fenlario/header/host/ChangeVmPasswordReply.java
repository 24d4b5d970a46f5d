/*
 * Reply that returns a VmAccountPerference, the same type that ChangeVmPasswordMsg sends; it is
 * null until the setter runs.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmAccountPerference;

public class ChangeVmPasswordReply extends MessageReply {
    private VmAccountPerference vmAccountPreference;

    public VmAccountPerference getVmAccountPreference() {
        return vmAccountPreference;
    }

    public void setVmAccountPreference(VmAccountPerference vmAccountPreference) {
        this.vmAccountPreference = vmAccountPreference;
    }
}

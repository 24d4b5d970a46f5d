/*
 * Reply holding one boolean, active, which is false unless setActive(true) is called.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class CheckMountDomainReply extends MessageReply {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}

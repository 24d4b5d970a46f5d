// Stand-in for the host's reply with VM uuid -> state on the host.
package org.fenlario.header.host;

import java.util.Map;
import org.fenlario.header.message.MessageReply;

public class CheckVmStateOnHypervisorReply extends MessageReply {
    private Map<String, String> states;

    public Map<String, String> getStates() {
        return states;
    }

    public void setStates(Map<String, String> states) {
        this.states = states;
    }
}

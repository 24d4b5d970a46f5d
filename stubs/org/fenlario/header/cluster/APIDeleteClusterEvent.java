// Stand-in for the host's event answering APIDeleteClusterMsg.
package org.fenlario.header.cluster;

import org.fenlario.header.message.APIEvent;

public class APIDeleteClusterEvent extends APIEvent {
    public APIDeleteClusterEvent() {
        super(null);
    }

    public APIDeleteClusterEvent(String apiId) {
        super(apiId);
    }
}

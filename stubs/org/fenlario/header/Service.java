// Stand-in for the host's Service: a component registered with the bus under its id, receiving the
// messages routed to it.
package org.fenlario.header;

import org.fenlario.header.message.Message;

public interface Service extends Component {
    void handleMessage(Message msg);

    String getId();
}

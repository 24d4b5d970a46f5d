// Stand-in for the host's interface of a host's base object, which handles the messages sent to one host.
package org.fenlario.header.host;

import org.fenlario.header.message.Message;

public interface Host {
    void handleMessage(Message msg);
}

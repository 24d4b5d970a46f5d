// Stand-in for the host's extension point through which a module handles host messages (by class
// name) that the host service hands over instead of passing them to the host's base object.
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.message.Message;

public interface HostMessageHandlerExtensionPoint {
    List<String> getMessageNameTheExtensionServed();

    void handleMessage(Message msg);
}

// Stand-in for the host's interface of a primary storage's base object.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.Message;

public interface PrimaryStorage {
    void handleMessage(Message msg);
}

// Stand-in for the host's handler of the messages of one VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.Message;

public interface VmInstance {
    void handleMessage(Message msg);
}

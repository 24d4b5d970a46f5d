// Stand-in for the host's interface of a cluster's base object.
package org.fenlario.header.cluster;

import org.fenlario.header.message.Message;

public interface Cluster {
    void handleMessage(Message msg);
}

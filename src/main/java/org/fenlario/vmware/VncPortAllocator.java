/*
 * Declares asynchronous VNC port allocation for a cluster, delivering the port number through a
 * completion.
 */
package org.fenlario.vmware;

import org.fenlario.header.core.ReturnValueCompletion;

public interface VncPortAllocator {
    void allocatePort(String clusterUuid, int retryTimes, ReturnValueCompletion<Integer> completion);
}

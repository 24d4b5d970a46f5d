// Stand-in for the host's extension point asked, before a host connects, for a flow to run first
// (null: none).
package org.fenlario.compute.host;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.host.ConnectHostMsg;

public interface PreHostConnectExtensionPoint {
    Flow createPreHostConnectFlow(ConnectHostMsg msg);
}

// Stand-in for the host's emitter of the L2 network extension points.
package org.fenlario.network.l2;

import java.util.List;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.network.l2.L2NetworkException;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.springframework.beans.factory.annotation.Autowired;

public class L2NetworkExtensionPointEmitter {
    // no L2 network deletion listeners are registered by the host stand-in; a veto would throw
    public void preDelete(L2NetworkInventory inv) throws L2NetworkException {
    }
}

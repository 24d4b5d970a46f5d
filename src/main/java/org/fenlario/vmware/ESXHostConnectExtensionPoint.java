/*
 * Extension point through which a flow step is supplied for connecting an ESX host.
 */
package org.fenlario.vmware;

import org.fenlario.header.core.workflow.Flow;

public interface ESXHostConnectExtensionPoint {
    Flow createEsxHostConnectingFlow(ESXHostInventory inv);
}

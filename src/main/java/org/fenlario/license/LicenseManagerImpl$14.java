/*
 * Flow step that asks the local license service to reload its license and holds the flow until the
 * reply arrives.
 */
package org.fenlario.license;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class LicenseManagerImpl$14 extends NoRollbackFlow {
    String __name__ = "reload-license";

    final LicenseManagerImpl licenseManager;

    LicenseManagerImpl$14( final LicenseManagerImpl owner) {
        this.licenseManager = owner;
    }

    public void run( final FlowTrigger trigger, Map data) {
        ReloadLicenseMsg rmsg = new ReloadLicenseMsg();
        // Addresses the message to the license service on this node before it is sent.
        licenseManager.bus.makeLocalServiceId(rmsg, "license");
        // The callback fails or advances the trigger according to the reply.
        licenseManager.bus.send(rmsg, new LicenseManagerImpl$14$1(LicenseManagerImpl$14.this, trigger, new AsyncBackup[0], trigger));
    }
}

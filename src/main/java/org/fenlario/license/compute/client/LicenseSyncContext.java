/*
 * Mutable holder for one license sync. Only manager is final; node, serverNode and startFired are
 * package-private and are left for the sync steps to fill in.
 */
package org.fenlario.license.compute.client;

import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;

class LicenseSyncContext {
    final LicenseClientManager manager;
    AbstractLicenseAuthorizedNode node;
    LicenseAuthorizedNodeVO serverNode;

    boolean startFired;

    LicenseSyncContext(LicenseClientManager manager) {
        this.manager = manager;
    }
}

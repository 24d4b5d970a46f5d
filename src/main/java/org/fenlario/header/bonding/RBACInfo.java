/*
 * Registers the network-bonding permission through adminOnlyForAll, and marks it available for
 * zsvBasic and zsvPro.
 */
package org.fenlario.header.bonding;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public String permissionName() {
        return "network-bonding";
    }

    @Override
    public void permissions() {
        permissionBuilder()
                .adminOnlyForAll()
                .zsvBasicAvailable()
                .zsvProAvailable()
                .build();
    }
}

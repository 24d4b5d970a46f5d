/*
 * Declares the RBAC permission shareable-volume, available in the zsv basic and zsv pro editions.
 * It also adds the actions of this permission to the role named volume.
 */
package org.fenlario.mevoco;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public String permissionName() {
        return "shareable-volume";
    }

    @Override
    public void permissions() {
        permissionBuilder()
                .zsvBasicAvailable()
                .zsvProAvailable()
                .build();

    }

    @Override
    public void contributeToRoles() {
        roleContributorBuilder()
                .roleName("volume")
                .actionsInThisPermission()
                .build();
    }
}

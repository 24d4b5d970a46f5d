/*
 * Registers an sriov permission, marked zsvAdvancedAvailable, and builds a role whose permissions
 * derive from it.
 */
package org.fenlario.header.sriov;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public String permissionName() {
        return "sriov";
    }

    @Override
    public void permissions() {
        permissionBuilder()
                .zsvAdvancedAvailable()
                .build();
    }

    @Override
    public void roles() {
        // The uuid literal fixes the role's identity, and permissionBaseOnThis links the role to
        // the sriov permission declared above.
        roleBuilder()
                .uuid("f19ac66cd876472096c0e01ba2b7bac4")
                .permissionBaseOnThis()
                .build();
    }
}

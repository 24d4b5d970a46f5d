/*
 * Registers the affinity-group permission over AffinityGroupVO resources, marked available for
 * zsvBasic and zsvPro, plus one role whose permissions are based on it.
 */
package org.fenlario.header.affinitygroup;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public String permissionName() {
        return "affinity-group";
    }

    @Override
    public void permissions() {
        permissionBuilder()
                .targetResources(AffinityGroupVO.class)
                .zsvBasicAvailable()
                .zsvProAvailable()
                .build();
    }

    @Override
    public void roles() {
        // A fixed uuid identifies the role, and permissionBaseOnThis ties its permissions to this
        // description.
        roleBuilder().uuid("4032cd1b898a4a3b93e8e83ad2bf84df")
                .permissionBaseOnThis()
                .build();
    }
}

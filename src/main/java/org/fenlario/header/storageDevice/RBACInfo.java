/*
 * Registers the scsi-lun permission as admin-only apart from APIQueryScsiLunMsg, and adds that
 * query to an existing role.
 */
package org.fenlario.header.storageDevice;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public String permissionName() {
        return "scsi-lun";
    }

    @Override
    public void permissions() {
        // The adminOnlyForAll call comes first, and normalAPIs then lists APIQueryScsiLunMsg as
        // the one normal API; the zsv flags mark basic and pro availability.
        permissionBuilder()
                .adminOnlyForAll()
                .normalAPIs(APIQueryScsiLunMsg.class)
                .zsvBasicAvailable()
                .zsvProAvailable()
                .build();
    }

    @Override
    public void contributeToRoles() {
        // Contributes the query to the existing role named other instead of building a new role as
        // the sriov RBACInfo does.
        roleContributorBuilder()
                .roleName("other")
                .actions(APIQueryScsiLunMsg.class)
                .build();
    }
}

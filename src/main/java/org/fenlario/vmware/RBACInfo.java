/*
 * Registers the permission group named vmware: every API in it is admin-only except the vCenter
 * backup storage query, which is also added to the image role's actions.
 */
package org.fenlario.vmware;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public String permissionName() {
        return "vmware";
    }

    @Override
    public void permissions() {
        permissionBuilder()
                .adminOnlyForAll()
                .normalAPIs(APIQueryVCenterBackupStorageMsg.class)
                .productName("vmware").build();
    }

    @Override
    public void contributeToRoles() {
        roleContributorBuilder()
                .roleName("image")
                .actions(APIQueryVCenterBackupStorageMsg.class).build();
    }
}

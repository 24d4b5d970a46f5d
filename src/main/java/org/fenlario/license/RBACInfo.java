/*
 * Declares the "license" permission set. All license APIs are admin-only except
 * APIGetLicenseCapabilitiesMsg, which is a normal API available in community, ZSV basic and ZSV
 * pro setups.
 */
package org.fenlario.license;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public String permissionName() {
        return "license";
    }

    @Override
    public void permissions() {
        permissionBuilder().adminOnlyForAll()
                .normalAPIs(APIGetLicenseCapabilitiesMsg.class)
                .communityAvailable()
                .zsvBasicAvailable()
                .zsvProAvailable()
                .build();
    }

    @Override
    public void contributeToRoles() {
        // The "other" role may call APIGetLicenseCapabilitiesMsg.
        roleContributorBuilder().roleName("other").actions(APIGetLicenseCapabilitiesMsg.class).build();
    }
}

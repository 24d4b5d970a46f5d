/*
 * Declares RBAC for Prometheus queries: a permission named prometheus-query makes every API under
 * the prometheus package admin-only except the pass-through query message, and the role named
 * other gets that permission's actions.
 */
package org.fenlario.monitoring.prometheus;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void permissions() {
        permissionBuilder()
                .name("prometheus-query")
                .adminOnlyAPIs("org.fenlario.monitoring.prometheus.**")
                .normalAPIs(APIPrometheusQueryPassThroughMsg.class)
                .build();
    }

    @Override
    public void contributeToRoles() {
        roleContributorBuilder()
                .roleName("other")
                .actionsByPermissionName("prometheus-query")
                .build();
    }

    /**
     * This RBAC description declares no globally readable resources and no roles of its own.
     */
    @Override
    public void globalReadableResources() {
    }

    @Override
    public void roles() {
    }
}

/*
 * Registers the mini-bootstrap permission through adminOnlyForAll; it sets no zsv availability
 * flags and defines no role here.
 */
package org.fenlario.header.bootstrap;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public String permissionName() {
        return "mini-bootstrap";
    }

    @Override
    public void permissions() {
        permissionBuilder()
                .adminOnlyForAll()
                .build();
    }
}

/*
 * Registers role-based access rules for the VM XML hook APIs. permissions marks setting, deleting,
 * attaching and detaching hook scripts as admin-only, while the role, contribution and
 * global-readable hooks add nothing.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBAInfo implements RBACDescription {
    @Override
    public void permissions() {
        permissionBuilder().adminOnlyAPIs(
                APISetVmUserDefinedXmlHookScriptMsg.class,
                APIDeleteVmUserDefinedXmlHookScriptMsg.class,
                APIAttachUserDefinedXmlHookScriptToVmMsg.class,
                APIDetachUserDefinedXmlHookScriptFromVmMsg.class
        ).build();

    }

    @Override
    public void contributeToRoles() {

    }

    @Override
    public void roles() {

    }

    @Override
    public void globalReadableResources() {

    }
}

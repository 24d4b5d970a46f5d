/*
 * Declares the scheduler permission and a role built on it for access control.
 */
package org.fenlario.scheduler;

import org.fenlario.header.identity.rbac.RBACDescription;
import org.fenlario.header.scheduler.SchedulerJobVO;

public class RBACInfo implements RBACDescription {
    @Override
    public String permissionName() {
        // Name under which this permission and its role are registered.
        return "scheduler";
    }

    @Override
    public void permissions() {
        // Grants cover job records and are marked through both zsvBasicAvailable and
        // zsvProAvailable.
        permissionBuilder()
                .targetResources(SchedulerJobVO.class)
                .zsvBasicAvailable()
                .zsvProAvailable()
                .build();
    }

    @Override
    public void roles() {
        // The role has a fixed uuid and takes its permissions from this description.
        roleBuilder()
                .uuid("c2bfb343daaa4f6bbd73e3121491f154")
                .permissionBaseOnThis()
                .build();
    }
}

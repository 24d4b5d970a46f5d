// Stand-in for the host's RBACDescription: a module's description of its API permissions and roles,
// written with builders; build() records each definition in RBACDescription.DEFINITIONS (the stand-in
// checks no permissions: REST calls run as the admin).
package org.fenlario.header.identity.rbac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public interface RBACDescription {
    List<Object> DEFINITIONS = Collections.synchronizedList(new ArrayList<>());

    void permissions();

    default String permissionName() {
        return getClass().getPackage().getName();
    }

    default void contributeToRoles() {
    }

    default void globalReadableResources() {
    }

    default void roles() {
    }

    default PermissionBuilder permissionBuilder() {
        PermissionBuilder b = new PermissionBuilder();
        b.name = permissionName();
        return b;
    }

    default RoleBuilder roleBuilder() {
        RoleBuilder b = new RoleBuilder();
        b.permissionName = permissionName();
        return b;
    }

    default RoleContributorBuilder roleContributorBuilder() {
        RoleContributorBuilder b = new RoleContributorBuilder();
        b.permissionName = permissionName();
        return b;
    }

    class PermissionBuilder {
        String name;
        boolean adminOnlyForAll;
        final List<Object> adminOnlyAPIs = new ArrayList<>();
        final List<Object> normalAPIs = new ArrayList<>();
        final List<Class<?>> targetResources = new ArrayList<>();
        final List<String> availability = new ArrayList<>();
        String productName;

        public PermissionBuilder name(String name) {
            this.name = name;
            return this;
        }

        public PermissionBuilder adminOnlyForAll() {
            adminOnlyForAll = true;
            return this;
        }

        public PermissionBuilder adminOnlyAPIs(String... apis) {
            adminOnlyAPIs.addAll(Arrays.asList(apis));
            return this;
        }

        public PermissionBuilder adminOnlyAPIs(Class<?>... apis) {
            adminOnlyAPIs.addAll(Arrays.asList(apis));
            return this;
        }

        public PermissionBuilder normalAPIs(String... apis) {
            normalAPIs.addAll(Arrays.asList(apis));
            return this;
        }

        public PermissionBuilder normalAPIs(Class<?>... apis) {
            normalAPIs.addAll(Arrays.asList(apis));
            return this;
        }

        public PermissionBuilder targetResources(Class<?>... resources) {
            targetResources.addAll(Arrays.asList(resources));
            return this;
        }

        public PermissionBuilder communityAvailable() {
            availability.add("community");
            return this;
        }

        public PermissionBuilder zsvBasicAvailable() {
            availability.add("zsvBasic");
            return this;
        }

        public PermissionBuilder zsvProAvailable() {
            availability.add("zsvPro");
            return this;
        }

        public PermissionBuilder zsvAdvancedAvailable() {
            availability.add("zsvAdvanced");
            return this;
        }

        public PermissionBuilder productName(String productName) {
            this.productName = productName;
            return this;
        }

        public void build() {
            DEFINITIONS.add(this);
        }
    }

    class RoleBuilder {
        String uuid;
        String permissionName;
        boolean permissionBaseOnThis;

        public RoleBuilder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public RoleBuilder permissionBaseOnThis() {
            permissionBaseOnThis = true;
            return this;
        }

        public void build() {
            DEFINITIONS.add(this);
        }
    }

    class RoleContributorBuilder {
        String roleName;
        String permissionName;
        final List<Object> actions = new ArrayList<>();
        final List<String> permissionNames = new ArrayList<>();

        public RoleContributorBuilder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public RoleContributorBuilder actions(Class<?>... apis) {
            actions.addAll(Arrays.asList(apis));
            return this;
        }

        public RoleContributorBuilder actionsInThisPermission() {
            permissionNames.add(permissionName);
            return this;
        }

        public RoleContributorBuilder actionsByPermissionName(String name) {
            permissionNames.add(name);
            return this;
        }

        public void build() {
            DEFINITIONS.add(this);
        }
    }
}

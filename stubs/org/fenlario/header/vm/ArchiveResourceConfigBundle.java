// Stand-in for the host's archived form of a VM's resource config values (memory snapshot group).
package org.fenlario.header.vm;

import java.util.List;

public class ArchiveResourceConfigBundle {
    private List<ResourceConfigBundle> resourceConfigBundles;

    public ArchiveResourceConfigBundle() {
    }

    public ArchiveResourceConfigBundle(List<ResourceConfigBundle> resourceConfigBundles) {
        this.resourceConfigBundles = resourceConfigBundles;
    }

    public List<ResourceConfigBundle> getResourceConfigBundles() {
        return resourceConfigBundles;
    }

    public static class ResourceConfigBundle {
        private String identity;
        private String resourceUuid;
        private String value;

        public ResourceConfigBundle() {
        }

        public ResourceConfigBundle(String identity, String resourceUuid, String value) {
            this.identity = identity;
            this.resourceUuid = resourceUuid;
            this.value = value;
        }

        public String getIdentity() {
            return identity;
        }

        public String getResourceUuid() {
            return resourceUuid;
        }

        public String getValue() {
            return value;
        }
    }
}

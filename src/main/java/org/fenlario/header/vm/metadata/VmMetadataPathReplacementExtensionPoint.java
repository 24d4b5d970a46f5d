package org.fenlario.header.vm.metadata;

import org.fenlario.core.componentloader.PluginExtensionKey;

import java.util.List;
import java.util.Map;

/**
 * Maps the install paths recorded in a VM metadata file to where they are now on a primary storage of one type.
 */
public interface VmMetadataPathReplacementExtensionPoint extends PluginExtensionKey {
    /**
     * The prefix that the paths of the metadata had, the prefix that they have now, and each
     * recorded path with its current one.
     */
    class PathReplacementResult {
        private String oldPrefix;
        private String newPrefix;
        private Map<String, String> metadataToCurrentPathMap;

        public String getOldPrefix() {
            return oldPrefix;
        }

        public void setOldPrefix(String oldPrefix) {
            this.oldPrefix = oldPrefix;
        }

        public String getNewPrefix() {
            return newPrefix;
        }

        public void setNewPrefix(String newPrefix) {
            this.newPrefix = newPrefix;
        }

        public Map<String, String> getMetadataToCurrentPathMap() {
            return metadataToCurrentPathMap;
        }

        public void setMetadataToCurrentPathMap(Map<String, String> metadataToCurrentPathMap) {
            this.metadataToCurrentPathMap = metadataToCurrentPathMap;
        }
    }

    String getPrimaryStorageType();

    /**
     * The extension is mapped under the type of the primary storage it knows.
     */
    @Override
    default Object getExtensionKey() {
        return getPrimaryStorageType();
    }

    PathReplacementResult calculatePathReplacements(String primaryStorageUuid, List<String> metadataPaths);
}

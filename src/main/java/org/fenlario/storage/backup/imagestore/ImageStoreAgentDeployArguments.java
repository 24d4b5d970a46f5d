package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.ansible.AnsibleBasicArguments;

/**
 * Arguments given to the playbook that deploys the image store agent: the root path of the image
 * store, whether the storage was just added, its capacity quota, and whether the product's own
 * package repository is used.
 */
public class ImageStoreAgentDeployArguments extends AnsibleBasicArguments {
    private String fsRootPath;
    private String newAdd;
    private String maxCapacity;
    private String zstackRepo;

    public String getFsRootPath() {
        return fsRootPath;
    }

    public void setFsRootPath(String fsRootPath) {
        this.fsRootPath = fsRootPath;
    }

    public String getNewAdd() {
        return newAdd;
    }

    public void setNewAdd(String newAdd) {
        this.newAdd = newAdd;
    }

    public String getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(String maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public String getZstackRepo() {
        return zstackRepo;
    }

    public void setZstackRepo(String zstackRepo) {
        this.zstackRepo = zstackRepo;
    }
}

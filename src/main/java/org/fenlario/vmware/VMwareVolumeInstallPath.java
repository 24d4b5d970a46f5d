package org.fenlario.vmware;

/**
 * Install path placeholders of vCenter volumes: NotInstantiated marks a volume whose disk has not
 * been created on a datastore yet.
 */
public enum VMwareVolumeInstallPath {
    NotInstantiated
}

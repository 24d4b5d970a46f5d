/*
 * Gathers the whole content of one VM metadata file. It has a version string, the VM entry, one
 * entry per volume and per NIC, and four lists of JSON records for snapshots and their trees,
 * groups and group refs. Volumes use the VolumeResourceMetadata subtype, which adds each volume's
 * snapshot reference data to the base fields. For Java serialization of the object to work, the
 * lists set here must themselves be serializable. A List field left null is written and read back
 * as null.
 */
package org.fenlario.header.vm.metadata;

import java.io.Serializable;
import java.util.List;

/**
 * The content of a VM metadata file: the VM, its volumes and NICs, and its snapshots, trees, groups and group refs as JSON records.
 */
public class VmInstanceMetadataDTO implements Serializable {
    /**
     * This is the format version of the metadata content, kept as a string.
     */
    private String version;
    /**
     * This is the single entry for the VM itself.
     */
    private ResourceMetadata vm;
    /**
     * These entries are typed as VolumeResourceMetadata, so each one also carries its volume's
     * snapshot reference and reference tree.
     */
    private List<VolumeResourceMetadata> volumes;
    /**
     * NIC entries use the base ResourceMetadata and have no extra fields.
     */
    private List<ResourceMetadata> nics;
    /**
     * Each element is one snapshot record as a JSON string.
     */
    private List<String> snapshots;
    private List<String> snapshotTrees;
    /**
     * Each element is one snapshot group record in JSON. The list below holds the matching group
     * ref records.
     */
    private List<String> snapshotGroups;
    private List<String> snapshotGroupRefs;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ResourceMetadata getVm() {
        return vm;
    }

    public void setVm(ResourceMetadata vm) {
        this.vm = vm;
    }

    public List<VolumeResourceMetadata> getVolumes() {
        return volumes;
    }

    public void setVolumes(List<VolumeResourceMetadata> volumes) {
        this.volumes = volumes;
    }

    public List<ResourceMetadata> getNics() {
        return nics;
    }

    public void setNics(List<ResourceMetadata> nics) {
        this.nics = nics;
    }

    public List<String> getSnapshots() {
        return snapshots;
    }

    public void setSnapshots(List<String> snapshots) {
        this.snapshots = snapshots;
    }

    public List<String> getSnapshotTrees() {
        return snapshotTrees;
    }

    public void setSnapshotTrees(List<String> snapshotTrees) {
        this.snapshotTrees = snapshotTrees;
    }

    public List<String> getSnapshotGroups() {
        return snapshotGroups;
    }

    public void setSnapshotGroups(List<String> snapshotGroups) {
        this.snapshotGroups = snapshotGroups;
    }

    public List<String> getSnapshotGroupRefs() {
        return snapshotGroupRefs;
    }

    public void setSnapshotGroupRefs(List<String> snapshotGroupRefs) {
        this.snapshotGroupRefs = snapshotGroupRefs;
    }
}

/*
 * Converts a VM and the records around it into a VmInstanceMetadataDTO serialized as JSON, and
 * turns such a DTO back into database rows. Each VM, volume and NIC entry carries its row as JSON
 * and its system tags and resource configs as Base64 of a JSON list; encodeList and decodeList are
 * the two ends of that format. validateMetadataContent decodes those tags and configs into a map
 * keyed by resource uuid, which the caller hands to persistVmAndResources through PersistContext.
 * rollbackRegistration deletes, by VM uuid, the rows such a write left behind. All database access
 * goes through static Q and SQL queries and the DatabaseFacade component.
 */
package org.fenlario.compute.vm.metadata;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.snapshot.VolumeSnapshotTreeVO;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO_;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupRefVO;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupRefVO_;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupVO;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupVO_;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.SystemTagVO_;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vm.metadata.ResourceMetadata;
import org.fenlario.header.vm.metadata.VmInstanceMetadataDTO;
import org.fenlario.header.vm.metadata.VolumeResourceMetadata;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.resourceconfig.ResourceConfigVO;
import org.fenlario.resourceconfig.ResourceConfigVO_;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * Builds the metadata of a VM from its records, checks metadata read back from a storage, writes
 * the records of a VM registered from it, and removes them again when a registration fails.
 */
public class MetadataRegistrationPersistHelper {
    /**
     * The system tags and resource configs that the metadata holds for one resource.
     */
    public static class ParsedTagsAndConfigs {
        public final List<SystemTagVO> systemTags = new ArrayList<>();
        public final List<ResourceConfigVO> resourceConfigs = new ArrayList<>();
    }

    /**
     * error is null when the metadata can be registered; the tags and configs are keyed by the
     * uuid of their resource.
     */
    public static class ValidateResult {
        public ErrorCode error;
        /**
         * Entries are added as each resource is parsed, so a failed result may still hold the
         * entries parsed before the failure; a resource uuid seen twice keeps only its last parse.
         */
        public Map<String, ParsedTagsAndConfigs> parsedTagsAndConfigsMap = new HashMap<>();
    }

    /**
     * Where and as what the VM of a metadata file is registered.
     */
    public static class PersistContext {
        final VmInstanceMetadataDTO dto;
        final String vmUuid;
        final String primaryStorageUuid;
        final String primaryStorageType;
        /**
         * Maps an install path as recorded in the metadata to the path where the file is now; it
         * is read only through currentPath.
         */
        final Map<String, String> metadataToCurrentPathMap;
        final String zoneUuid;
        final String clusterUuid;
        /**
         * Not the VM's current host: it is stored as lastHostUuid, and hostUuid is cleared.
         */
        final String hostUuid;
        final String accountUuid;
        final String name;
        /**
         * Normally the map from ValidateResult; persistVmAndResources writes every tag and config
         * in it.
         */
        final Map<String, ParsedTagsAndConfigs> parsedTagsAndConfigsMap;

        public PersistContext(VmInstanceMetadataDTO dto, String vmUuid, String primaryStorageUuid, String primaryStorageType,
                              Map<String, String> metadataToCurrentPathMap, String zoneUuid, String clusterUuid, String hostUuid,
                              String accountUuid, String name, Map<String, ParsedTagsAndConfigs> parsedTagsAndConfigsMap) {
            this.dto = dto;
            this.vmUuid = vmUuid;
            this.primaryStorageUuid = primaryStorageUuid;
            this.primaryStorageType = primaryStorageType;
            this.metadataToCurrentPathMap = metadataToCurrentPathMap;
            this.zoneUuid = zoneUuid;
            this.clusterUuid = clusterUuid;
            this.hostUuid = hostUuid;
            this.accountUuid = accountUuid;
            this.name = name;
            this.parsedTagsAndConfigsMap = parsedTagsAndConfigsMap;
        }

        /**
         * Null stays null, and a path with no entry is kept; e.g. with the map {/old/a -> /new/a},
         * /old/a becomes /new/a and /old/b stays /old/b.
         */
        String currentPath(String path) {
            return path == null ? null : metadataToCurrentPathMap.getOrDefault(path, path);
        }
    }

    private MetadataRegistrationPersistHelper() {
    }

    private static DatabaseFacade dbf() {
        // Looked up from the component loader on every call rather than held in a field.
        return Platform.getComponentLoader().getComponent(DatabaseFacade.class);
    }

    // ---- building ---------------------------------------------------------------------------

    /**
     * The metadata of a VM: the VM, its volumes with their snapshot references, its NICs, the
     * snapshots of its volumes and its snapshot groups, each resource with its system tags and
     * resource configs.
     */
    public static String buildMetadata(VmInstanceVO vm) {
        VmInstanceMetadataDTO dto = new VmInstanceMetadataDTO();
        // Format marker of the DTO; validateMetadataContent does not check it.
        dto.setVersion("1");
        // plain is built from vm and has its NIC and volume sets emptied before serialization, so
        // the VM entry holds no nested NICs or volumes; those get their own entries below.
        VmInstanceVO plain = new VmInstanceVO(vm);
        plain.setVmNics(new HashSet<>());
        plain.setAllVolumes(new HashSet<>());
        dto.setVm(resourceMetadata(new ResourceMetadata(), vm.getUuid(), VmInstanceVO.class.getSimpleName(), JSONObjectUtil.toJsonString(plain)));

        // Every volume whose vmInstanceUuid is this VM, root and data volumes alike.
        List<VolumeVO> volumes = Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vm.getUuid()).list();
        List<VolumeResourceMetadata> volumeMetas = new ArrayList<>();
        List<String> volumeUuids = new ArrayList<>();
        for (VolumeVO vol : volumes) {
            volumeUuids.add(vol.getUuid());
            // The cast holds because resourceMetadata fills and returns the very object it is
            // given.
            volumeMetas.add((VolumeResourceMetadata) resourceMetadata(new VolumeResourceMetadata(), vol.getUuid(),
                    VolumeVO.class.getSimpleName(), JSONObjectUtil.toJsonString(vol)));
        }
        dto.setVolumes(volumeMetas);

        List<ResourceMetadata> nicMetas = new ArrayList<>();
        for (VmNicVO nic : Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, vm.getUuid()).<VmNicVO>list()) {
            nicMetas.add(resourceMetadata(new ResourceMetadata(), nic.getUuid(), VmNicVO.class.getSimpleName(), JSONObjectUtil.toJsonString(nic)));
        }
        dto.setNics(nicMetas);

        List<String> snapshots = new ArrayList<>();
        List<String> trees = new ArrayList<>();
        // With no volumes the snapshot query is skipped and the snapshot and tree lists stay
        // empty.
        if (!volumeUuids.isEmpty()) {
            List<VolumeSnapshotVO> snaps = Q.New(VolumeSnapshotVO.class).in(VolumeSnapshotVO_.volumeUuid, volumeUuids).list();
            // A set, so a tree shared by several snapshots is written once; e.g. three snapshots
            // in one tree yield three snapshot entries and one tree entry.
            HashSet<String> treeUuids = new HashSet<>();
            for (VolumeSnapshotVO s : snaps) {
                // Snapshots, trees, groups and refs are stored as bare JSON, without the tags and
                // configs that resourceMetadata adds.
                snapshots.add(JSONObjectUtil.toJsonString(s));
                if (s.getTreeUuid() != null) {
                    treeUuids.add(s.getTreeUuid());
                }
            }
            for (String treeUuid : treeUuids) {
                VolumeSnapshotTreeVO tree = dbf().findByUuid(treeUuid, VolumeSnapshotTreeVO.class);
                // A tree uuid with no row is dropped without error.
                if (tree != null) {
                    trees.add(JSONObjectUtil.toJsonString(tree));
                }
            }
        }
        dto.setSnapshots(snapshots);
        dto.setSnapshotTrees(trees);

        List<String> groups = new ArrayList<>();
        List<String> refs = new ArrayList<>();
        for (VolumeSnapshotGroupVO group : Q.New(VolumeSnapshotGroupVO.class).eq(VolumeSnapshotGroupVO_.vmInstanceUuid, vm.getUuid()).<VolumeSnapshotGroupVO>list()) {
            groups.add(JSONObjectUtil.toJsonString(group));
            // One ref query per group, collecting the refs of all groups into a single flat list.
            for (VolumeSnapshotGroupRefVO ref : Q.New(VolumeSnapshotGroupRefVO.class)
                    .eq(VolumeSnapshotGroupRefVO_.volumeSnapshotGroupUuid, group.getUuid()).<VolumeSnapshotGroupRefVO>list()) {
                refs.add(JSONObjectUtil.toJsonString(ref));
            }
        }
        dto.setSnapshotGroups(groups);
        dto.setSnapshotGroupRefs(refs);
        return JSONObjectUtil.toJsonString(dto);
    }

    /**
     * Each tag and config row is first turned into its own JSON string, so the encoded value is a
     * JSON array of JSON strings; parseTagsAndConfigs depends on that shape.
     */
    private static ResourceMetadata resourceMetadata(ResourceMetadata meta, String uuid, String type, String vo) {
        meta.setResourceUuid(uuid);
        meta.setResourceType(type);
        meta.setVo(vo);
        List<Object> tags = new ArrayList<>();
        for (SystemTagVO tag : Q.New(SystemTagVO.class).eq(SystemTagVO_.resourceUuid, uuid).<SystemTagVO>list()) {
            tags.add(JSONObjectUtil.toJsonString(tag));
        }
        meta.setSystemTags(encodeList(tags));
        List<Object> configs = new ArrayList<>();
        for (ResourceConfigVO config : Q.New(ResourceConfigVO.class).eq(ResourceConfigVO_.resourceUuid, uuid).<ResourceConfigVO>list()) {
            configs.add(JSONObjectUtil.toJsonString(config));
        }
        meta.setResourceConfigs(encodeList(configs));
        return meta;
    }

    private static String encodeList(List<Object> list) {
        // UTF-8 bytes of the JSON array, then standard Base64.
        return Base64.getEncoder().encodeToString(JSONObjectUtil.toJsonString(list).getBytes(StandardCharsets.UTF_8));
    }

    private static List<?> decodeList(String encoded) {
        // Blank input and a JSON null both give an empty list; text that is not valid Base64 makes
        // the decoder throw IllegalArgumentException.
        if (StringUtils.isBlank(encoded)) {
            return new ArrayList<>();
        }
        String decoded = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
        // Parsed as a raw ArrayList, so elements come back in whatever types the JSON library
        // picks; callers keep only String elements.
        List<?> list = JSONObjectUtil.toObject(decoded, ArrayList.class);
        return list == null ? new ArrayList<>() : list;
    }

    // ---- checking ---------------------------------------------------------------------------

    /**
     * The VM record must parse and name a root volume that the metadata holds, each volume and
     * NIC record must parse, and the tags and configs must decode.
     */
    public static ValidateResult validateMetadataContent(VmInstanceMetadataDTO dto) {
        ValidateResult result = new ValidateResult();
        // Any exception, such as malformed JSON or Base64 or a null VM entry, lands in the catch
        // and becomes a single generic error.
        try {
            VmInstanceVO vm = JSONObjectUtil.toObject(dto.getVm().getVo(), VmInstanceVO.class);
            if (vm == null) {
                result.error = Platform.operr("the vm record in the metadata is empty");
                return result;
            }
            // The VM's tags are parsed before any volume is checked, which is why a failed result
            // can still carry map entries.
            parseTagsAndConfigs(dto.getVm(), result);

            // Stays false when the volume list is null or empty, so such metadata is rejected; a
            // VM whose rootVolumeUuid is null is rejected too, since equals(null) is false.
            boolean rootFound = false;
            if (dto.getVolumes() != null) {
                for (VolumeResourceMetadata volMeta : dto.getVolumes()) {
                    VolumeVO vol = JSONObjectUtil.toObject(volMeta.getVo(), VolumeVO.class);
                    if (vol == null || vol.getUuid() == null) {
                        result.error = Platform.operr("a volume record in the metadata of vm[uuid:%s] is empty", vm.getUuid());
                        return result;
                    }
                    if (vol.getUuid().equals(vm.getRootVolumeUuid())) {
                        rootFound = true;
                    }
                    parseTagsAndConfigs(volMeta, result);
                }
            }
            if (!rootFound) {
                result.error = Platform.operr("the metadata of vm[uuid:%s] does not hold its root volume[uuid:%s]",
                        vm.getUuid(), vm.getRootVolumeUuid());
                return result;
            }

            // NICs are checked only after the root volume is found; a null NIC list is accepted.
            if (dto.getNics() != null) {
                for (ResourceMetadata nicMeta : dto.getNics()) {
                    VmNicVO nic = JSONObjectUtil.toObject(nicMeta.getVo(), VmNicVO.class);
                    if (nic == null || nic.getUuid() == null) {
                        result.error = Platform.operr("a nic record in the metadata of vm[uuid:%s] is empty", vm.getUuid());
                        return result;
                    }
                    parseTagsAndConfigs(nicMeta, result);
                }
            }
        } catch (Exception e) {
            result.error = Platform.operr("invalid metadata content: %s", e.getMessage());
        }
        return result;
    }

    private static void parseTagsAndConfigs(ResourceMetadata meta, ValidateResult result) {
        ParsedTagsAndConfigs parsed = new ParsedTagsAndConfigs();
        // Elements that are not strings are skipped.
        for (Object raw : decodeList(meta.getSystemTags())) {
            if (raw instanceof String) {
                parsed.systemTags.add(JSONObjectUtil.toObject((String) raw, SystemTagVO.class));
            }
        }
        for (Object raw : decodeList(meta.getResourceConfigs())) {
            if (raw instanceof String) {
                parsed.resourceConfigs.add(JSONObjectUtil.toObject((String) raw, ResourceConfigVO.class));
            }
        }
        // Keyed by the uuid recorded in the metadata, which is also what persistVmAndResources
        // writes the tags against.
        result.parsedTagsAndConfigsMap.put(meta.getResourceUuid(), parsed);
    }

    // ---- writing ----------------------------------------------------------------------------

    /**
     * The VM is written first in state Registering, marked with the management node that
     * registers it, so that a registration left half done by a node that died can be told apart.
     * Its volumes now live on the given storage at their current paths. It ends Stopped.
     */
    public static void persistVmAndResources(PersistContext ctx) {
        DatabaseFacade dbf = dbf();
        Timestamp now = new Timestamp(System.currentTimeMillis());

        // Expects a DTO that passed validateMetadataContent; a null VM or volume record here
        // throws NullPointerException.
        VmInstanceVO vm = JSONObjectUtil.toObject(ctx.dto.getVm().getVo(), VmInstanceVO.class);
        // ctx.vmUuid replaces the recorded uuid, and rollbackRegistration finds the VM by this
        // same uuid; rootVolumeUuid keeps its recorded value and is compared against volume uuids
        // below.
        vm.setUuid(ctx.vmUuid);
        vm.setVmNics(new HashSet<>());
        vm.setAllVolumes(new HashSet<>());
        if (ctx.name != null) {
            vm.setName(ctx.name);
        }
        vm.setZoneUuid(ctx.zoneUuid);
        vm.setClusterUuid(ctx.clusterUuid);
        // The VM is not placed on any host; the target host survives only as lastHostUuid.
        vm.setHostUuid(null);
        vm.setLastHostUuid(ctx.hostUuid);
        vm.setState(VmInstanceState.Registering);
        vm.setCreateDate(now);
        vm.setLastOpDate(now);
        dbf.persist(vm);
        SystemTagCreator creator = VmSystemTags.VM_METADATA_REGISTERING_MN_UUID.newSystemTagCreator(ctx.vmUuid);
        // The marker holds this node's id; a marker found among the parsed tags is skipped further
        // down, so this is the only one written.
        creator.setTagByTokens(Collections.singletonMap(VmSystemTags.VM_METADATA_REGISTERING_MN_UUID_TOKEN, Platform.getManagementServerId()));
        creator.inherent = false;
        creator.create();

        if (ctx.dto.getVolumes() != null) {
            for (VolumeResourceMetadata volMeta : ctx.dto.getVolumes()) {
                VolumeVO vol = JSONObjectUtil.toObject(volMeta.getVo(), VolumeVO.class);
                // Every volume is moved to the target storage, and its install path is rewritten
                // through currentPath.
                vol.setPrimaryStorageUuid(ctx.primaryStorageUuid);
                vol.setInstallPath(ctx.currentPath(vol.getInstallPath()));
                // Only the root volume is bound to the new VM uuid and forced to type Root; other
                // volumes keep the vmInstanceUuid and type recorded in the metadata.
                if (vol.getUuid().equals(vm.getRootVolumeUuid())) {
                    vol.setVmInstanceUuid(ctx.vmUuid);
                    vol.setType(VolumeType.Root);
                }
                vol.setLastOpDate(now);
                dbf.persist(vol);
            }
        }

        if (ctx.dto.getNics() != null) {
            for (ResourceMetadata nicMeta : ctx.dto.getNics()) {
                VmNicVO nic = JSONObjectUtil.toObject(nicMeta.getVo(), VmNicVO.class);
                nic.setVmInstanceUuid(ctx.vmUuid);
                // No IP records are written here, so each NIC is stored without a used IP.
                nic.setUsedIpUuid(null);
                nic.setLastOpDate(now);
                dbf.persist(nic);
            }
        }

        // Trees are written before snapshots, and groups before their refs, so each row that
        // references another comes after it.
        if (ctx.dto.getSnapshotTrees() != null) {
            for (String json : ctx.dto.getSnapshotTrees()) {
                dbf.persist(JSONObjectUtil.toObject(json, VolumeSnapshotTreeVO.class));
            }
        }
        if (ctx.dto.getSnapshots() != null) {
            for (String json : ctx.dto.getSnapshots()) {
                VolumeSnapshotVO snap = JSONObjectUtil.toObject(json, VolumeSnapshotVO.class);
                snap.setPrimaryStorageUuid(ctx.primaryStorageUuid);
                // Only the storage uuid and install path of a snapshot are rewritten; its tree and
                // volume references stay as recorded.
                snap.setPrimaryStorageInstallPath(ctx.currentPath(snap.getPrimaryStorageInstallPath()));
                dbf.persist(snap);
            }
        }
        if (ctx.dto.getSnapshotGroups() != null) {
            for (String json : ctx.dto.getSnapshotGroups()) {
                VolumeSnapshotGroupVO group = JSONObjectUtil.toObject(json, VolumeSnapshotGroupVO.class);
                group.setVmInstanceUuid(ctx.vmUuid);
                dbf.persist(group);
            }
        }
        if (ctx.dto.getSnapshotGroupRefs() != null) {
            for (String json : ctx.dto.getSnapshotGroupRefs()) {
                VolumeSnapshotGroupRefVO ref = JSONObjectUtil.toObject(json, VolumeSnapshotGroupRefVO.class);
                // Ref paths go through the same map as volume and snapshot paths, so a ref keeps
                // matching its snapshot after a path change.
                ref.setVolumeSnapshotInstallPath(ctx.currentPath(ref.getVolumeSnapshotInstallPath()));
                dbf.persist(ref);
            }
        }

        for (ParsedTagsAndConfigs parsed : ctx.parsedTagsAndConfigsMap.values()) {
            for (SystemTagVO tag : parsed.systemTags) {
                if (VmSystemTags.VM_METADATA_REGISTERING_MN_UUID.isMatch(tag.getTag())) {
                    continue;
                }
                // Each tag and config gets a fresh uuid; the rest of the row, including its
                // resourceUuid, is written as recorded.
                tag.setUuid(Platform.getUuid());
                dbf.persist(tag);
            }
            for (ResourceConfigVO config : parsed.resourceConfigs) {
                config.setUuid(Platform.getUuid());
                dbf.persist(config);
            }
        }

        // The VM row is read back and only its state is changed to Stopped; the marker is deleted
        // after that, which ends the Registering phase.
        VmInstanceVO persisted = dbf.findByUuid(ctx.vmUuid, VmInstanceVO.class);
        persisted.setState(VmInstanceState.Stopped);
        dbf.update(persisted);
        VmSystemTags.VM_METADATA_REGISTERING_MN_UUID.delete(ctx.vmUuid);
    }

    /**
     * Removes every record that a registration under this uuid wrote: the VM, its NICs, its
     * volumes with their snapshots, its snapshot groups, and the tags and configs of all of them.
     */
    public static void rollbackRegistration(String vmUuid) {
        DatabaseFacade dbf = dbf();
        List<String> resourceUuids = new ArrayList<>();
        // Collects the uuid of every resource whose tags and configs are deleted in bulk at the
        // end.
        resourceUuids.add(vmUuid);

        List<VolumeVO> volumes = Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vmUuid).list();
        VmInstanceVO vm = dbf.findByUuid(vmUuid, VmInstanceVO.class);
        // When the VM row exists but its root volume was not among those found by vmInstanceUuid,
        // the root is fetched by uuid so it is removed as well; e.g. found volumes {d1} with root
        // r1 give {d1, r1}.
        if (vm != null && vm.getRootVolumeUuid() != null && volumes.stream().noneMatch(v -> v.getUuid().equals(vm.getRootVolumeUuid()))) {
            VolumeVO root = dbf.findByUuid(vm.getRootVolumeUuid(), VolumeVO.class);
            if (root != null) {
                volumes.add(root);
            }
        }
        for (VolumeVO vol : volumes) {
            resourceUuids.add(vol.getUuid());
            for (VolumeSnapshotVO snap : Q.New(VolumeSnapshotVO.class).eq(VolumeSnapshotVO_.volumeUuid, vol.getUuid()).<VolumeSnapshotVO>list()) {
                resourceUuids.add(snap.getUuid());
                if (snap.getTreeUuid() != null) {
                    // The snapshot's tree is removed by key before the snapshot itself.
                    dbf.removeByPrimaryKey(snap.getTreeUuid(), VolumeSnapshotTreeVO.class);
                }
                dbf.remove(snap);
            }
            dbf.remove(vol);
        }
        for (VmNicVO nic : Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, vmUuid).<VmNicVO>list()) {
            resourceUuids.add(nic.getUuid());
            dbf.remove(nic);
        }
        for (VolumeSnapshotGroupVO group : Q.New(VolumeSnapshotGroupVO.class).eq(VolumeSnapshotGroupVO_.vmInstanceUuid, vmUuid).<VolumeSnapshotGroupVO>list()) {
            // Refs are deleted before their group in one bulk statement per group.
            SQL.New(VolumeSnapshotGroupRefVO.class).eq(VolumeSnapshotGroupRefVO_.volumeSnapshotGroupUuid, group.getUuid()).delete();
            dbf.remove(group);
        }
        // Tags and configs are deleted last, after every uuid has been collected from the rows
        // found above.
        SQL.New(SystemTagVO.class).in(SystemTagVO_.resourceUuid, resourceUuids).delete();
        SQL.New(ResourceConfigVO.class).in(ResourceConfigVO_.resourceUuid, resourceUuids).delete();
        // The VM row goes only if it was found, so a rollback after the VM write itself failed
        // still clears the other rows; with nothing written, every query finds nothing and only
        // the two bulk deletes run.
        if (vm != null) {
            dbf.removeByPrimaryKey(vmUuid, VmInstanceVO.class);
        }
    }
}

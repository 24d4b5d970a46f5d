/*
 * Gives a VM's exported metadata a fresh VM uuid and rewrites the references to the old one,
 * changing the DTO in place. rewriteVmUuid is the entry point; when regeneration is off it returns
 * the unchanged uuid and touches nothing. Otherwise it first retargets the typed fields that hold
 * the VM uuid: the VM record, each volume's current and last VM, NIC owners, snapshot group
 * owners, and the VM's own tags and configs. It does this by deserializing each record, setting
 * the field and serializing it again. A generic pass then replaces the old uuid as text inside the
 * remaining JSON strings, skipping values under keys that look like storage paths or install URLs.
 * Tag and config lists travel as Base64-encoded JSON arrays and are decoded and re-encoded around
 * each rewrite.
 */
package org.fenlario.compute.vm.metadata;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.Platform;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupVO;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.metadata.ResourceMetadata;
import org.fenlario.header.vm.metadata.VmInstanceMetadataDTO;
import org.fenlario.header.vm.metadata.VolumeResourceMetadata;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.resourceconfig.ResourceConfigVO;
import org.fenlario.utils.gson.JSONObjectUtil;

public class VmMetadataUuidRewriteHelper {
    /**
     * Lowercased key names whose string values the JSON pass never rewrites, in addition to any
     * key containing "path". isPathField lowercases the key before comparing, so "rootInstallUrl"
     * matches.
     */
    private static final List<String> PHYSICAL_INSTALL_URL_FIELDS = Arrays.asList(
            "rootinstallurl",
            "volumesnapshotinstallurl",
            "directsnapshotinstallurl",
            "referenceinstallurl"
    );

    /**
     * When changed is false, the original and target uuids are the same string.
     */
    public static class RewriteResult {
        public final String originalVmUuid;
        public final String targetVmUuid;
        public final boolean changed;

        private RewriteResult(String originalVmUuid, String targetVmUuid, boolean changed) {
            this.originalVmUuid = originalVmUuid;
            this.targetVmUuid = targetVmUuid;
            this.changed = changed;
        }
    }

    private VmMetadataUuidRewriteHelper() {
    }

    /**
     * Requires dto.getVm() to be non-null, since its uuid is read before the flag is checked.
     */
    public static RewriteResult rewriteVmUuid(VmInstanceMetadataDTO dto, boolean regenerateUuid) {
        String originalVmUuid = dto.getVm().getResourceUuid();
        if (!regenerateUuid) {
            return new RewriteResult(originalVmUuid, originalVmUuid, false);
        }

        // A new random uuid is drawn on each call, so a second call on the same dto moves it
        // again, from the first new uuid to another one.
        String targetVmUuid = Platform.getUuid();
        rewriteVm(dto.getVm(), targetVmUuid);
        rewriteVolumes(dto, originalVmUuid, targetVmUuid);
        rewriteNics(dto, originalVmUuid, targetVmUuid);
        rewriteSnapshotGroups(dto, originalVmUuid, targetVmUuid);
        rewriteVmTagsAndConfigs(dto.getVm(), originalVmUuid, targetVmUuid);
        replaceRemainingVmUuidReferences(dto, originalVmUuid, targetVmUuid);
        return new RewriteResult(originalVmUuid, targetVmUuid, true);
    }

    private static void rewriteVm(ResourceMetadata vmMeta, String newVmUuid) {
        // The uuid on the metadata wrapper and the uuid inside its serialized VO are kept in step.
        vmMeta.setResourceUuid(newVmUuid);
        VmInstanceVO vm = JSONObjectUtil.toObject(vmMeta.getVo(), VmInstanceVO.class);
        vm.setUuid(newVmUuid);
        vmMeta.setVo(JSONObjectUtil.toJsonString(vm));
    }

    private static void rewriteVolumes(VmInstanceMetadataDTO dto, String oldVmUuid, String newVmUuid) {
        if (dto.getVolumes() == null) {
            return;
        }

        for (VolumeResourceMetadata volMeta : dto.getVolumes()) {
            VolumeVO vol = JSONObjectUtil.toObject(volMeta.getVo(), VolumeVO.class);
            // Only fields equal to the old uuid change, but every volume VO is reserialized, even
            // one that belongs to another VM.
            if (Objects.equals(vol.getVmInstanceUuid(), oldVmUuid)) {
                vol.setVmInstanceUuid(newVmUuid);
            }
            if (Objects.equals(vol.getLastVmInstanceUuid(), oldVmUuid)) {
                vol.setLastVmInstanceUuid(newVmUuid);
            }
            volMeta.setVo(JSONObjectUtil.toJsonString(vol));
        }
    }

    private static void rewriteNics(VmInstanceMetadataDTO dto, String oldVmUuid, String newVmUuid) {
        if (dto.getNics() == null) {
            return;
        }

        for (ResourceMetadata nicMeta : dto.getNics()) {
            VmNicVO nic = JSONObjectUtil.toObject(nicMeta.getVo(), VmNicVO.class);
            if (Objects.equals(nic.getVmInstanceUuid(), oldVmUuid)) {
                nic.setVmInstanceUuid(newVmUuid);
                // Unlike volumes, a NIC's VO string is rewritten only when its owner matched.
                nicMeta.setVo(JSONObjectUtil.toJsonString(nic));
            }
        }
    }

    private static void rewriteSnapshotGroups(VmInstanceMetadataDTO dto, String oldVmUuid, String newVmUuid) {
        if (dto.getSnapshotGroups() == null) {
            return;
        }

        // Builds a new list and swaps it into the dto; a null list is left null.
        List<String> rewritten = new ArrayList<>();
        for (String groupJson : dto.getSnapshotGroups()) {
            VolumeSnapshotGroupVO group = JSONObjectUtil.toObject(groupJson, VolumeSnapshotGroupVO.class);
            if (Objects.equals(group.getVmInstanceUuid(), oldVmUuid)) {
                group.setVmInstanceUuid(newVmUuid);
            }
            rewritten.add(JSONObjectUtil.toJsonString(group));
        }
        dto.setSnapshotGroups(rewritten);
    }

    private static void rewriteVmTagsAndConfigs(ResourceMetadata vmMeta, String oldVmUuid, String newVmUuid) {
        // Only entries whose resourceUuid equals the old uuid are retargeted here. Uuids embedded
        // in tag text, and the tags of volumes and NICs, are left to the generic pass.
        vmMeta.setSystemTags(rewriteSystemTags(vmMeta.getSystemTags(), oldVmUuid, newVmUuid));
        vmMeta.setResourceConfigs(rewriteResourceConfigs(vmMeta.getResourceConfigs(), oldVmUuid, newVmUuid));
    }

    private static void replaceRemainingVmUuidReferences(VmInstanceMetadataDTO dto, String oldVmUuid, String newVmUuid) {
        // Catches uuid occurrences inside other values, such as tag text or snapshot JSON, that
        // the typed passes do not address.
        replaceResourceMetadataStrings(dto.getVm(), oldVmUuid, newVmUuid);

        if (dto.getVolumes() != null) {
            for (VolumeResourceMetadata volMeta : dto.getVolumes()) {
                replaceResourceMetadataStrings(volMeta, oldVmUuid, newVmUuid);
                volMeta.setSnapshotReference(replaceUuidInJsonString(volMeta.getSnapshotReference(), oldVmUuid, newVmUuid));
                volMeta.setSnapshotReferenceTree(replaceUuidInJsonString(volMeta.getSnapshotReferenceTree(), oldVmUuid, newVmUuid));
            }
        }

        if (dto.getNics() != null) {
            for (ResourceMetadata nicMeta : dto.getNics()) {
                replaceResourceMetadataStrings(nicMeta, oldVmUuid, newVmUuid);
            }
        }

        // Null lists stay null. Snapshot groups were already retargeted by owner and are now
        // scanned for any other occurrence.
        dto.setSnapshots(replaceUuidInList(dto.getSnapshots(), oldVmUuid, newVmUuid));
        dto.setSnapshotTrees(replaceUuidInList(dto.getSnapshotTrees(), oldVmUuid, newVmUuid));
        dto.setSnapshotGroups(replaceUuidInList(dto.getSnapshotGroups(), oldVmUuid, newVmUuid));
        dto.setSnapshotGroupRefs(replaceUuidInList(dto.getSnapshotGroupRefs(), oldVmUuid, newVmUuid));
    }

    private static void replaceResourceMetadataStrings(ResourceMetadata metadata, String oldVmUuid, String newVmUuid) {
        if (metadata == null) {
            return;
        }
        metadata.setVo(replaceUuidInJsonString(metadata.getVo(), oldVmUuid, newVmUuid));
        metadata.setSystemTags(rewriteEncodedListStrings(metadata.getSystemTags(), oldVmUuid, newVmUuid));
        metadata.setResourceConfigs(rewriteEncodedListStrings(metadata.getResourceConfigs(), oldVmUuid, newVmUuid));
    }

    private static List<String> replaceUuidInList(List<String> values, String oldVmUuid, String newVmUuid) {
        if (values == null) {
            return null;
        }

        List<String> rewritten = new ArrayList<>();
        for (String value : values) {
            rewritten.add(replaceUuidInJsonString(value, oldVmUuid, newVmUuid));
        }
        return rewritten;
    }

    private static String replaceUuidInJsonString(String value, String oldVmUuid, String newVmUuid) {
        // The substring test skips parsing when the old uuid does not occur at all.
        if (value == null || !value.contains(oldVmUuid)) {
            return value;
        }

        // Example with old uuid A and new uuid B: {"vmUuid":"A","installPath":"/x/A"} becomes
        // {"vmUuid":"B","installPath":"/x/A"}. Text that does not parse as JSON falls back to a
        // plain replace of every occurrence, including those inside paths. Parsed output is
        // written back compactly, so spacing may differ from the input.
        try {
            JsonElement root = new JsonParser().parse(value);
            return replaceUuidInJsonElement(null, root, oldVmUuid, newVmUuid).toString();
        } catch (Exception e) {
            return replaceUuid(value, oldVmUuid, newVmUuid);
        }
    }

    /**
     * Edits objects and arrays in place while recursing. fieldName is the nearest enclosing object
     * key, so strings directly inside an array inherit the array's key, and a path-named array of
     * strings is skipped as a whole.
     */
    private static JsonElement replaceUuidInJsonElement(String fieldName, JsonElement element, String oldVmUuid, String newVmUuid) {
        if (element == null || element.isJsonNull()) {
            return element;
        }

        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                entry.setValue(replaceUuidInJsonElement(entry.getKey(), entry.getValue(), oldVmUuid, newVmUuid));
            }
            return object;
        }

        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, replaceUuidInJsonElement(fieldName, array.get(i), oldVmUuid, newVmUuid));
            }
            return array;
        }

        // Numbers, booleans and strings under path-like keys come back untouched. A top-level
        // string has a null field name and is always rewritten.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && !isPathField(fieldName)) {
            return new JsonPrimitive(replaceUuid(element.getAsString(), oldVmUuid, newVmUuid));
        }

        return element;
    }

    private static boolean isPathField(String fieldName) {
        if (fieldName == null) {
            return false;
        }
        String normalized = fieldName.toLowerCase();
        // "path" is a substring test, so "installPath" and "pathList" both count; the URL names
        // must match exactly.
        return normalized.contains("path") || PHYSICAL_INSTALL_URL_FIELDS.contains(normalized);
    }

    private static String replaceUuid(String value, String oldVmUuid, String newVmUuid) {
        return value == null ? null : value.replace(oldVmUuid, newVmUuid);
    }

    private static String rewriteSystemTags(String encodedTags, String oldVmUuid, String newVmUuid) {
        // Blank input, including null, is returned as is without decoding.
        if (StringUtils.isBlank(encodedTags)) {
            return encodedTags;
        }

        List<?> rawList = decodeEncodedList(encodedTags);
        List<Object> rewritten = new ArrayList<>();
        for (Object raw : rawList) {
            // Non-string entries are kept as they were. Each string entry is parsed as one
            // SystemTagVO, and only its resourceUuid is retargeted.
            if (!(raw instanceof String)) {
                rewritten.add(raw);
                continue;
            }

            SystemTagVO tag = JSONObjectUtil.toObject((String) raw, SystemTagVO.class);
            if (Objects.equals(tag.getResourceUuid(), oldVmUuid)) {
                tag.setResourceUuid(newVmUuid);
            }
            rewritten.add(JSONObjectUtil.toJsonString(tag));
        }
        return encodeList(rewritten);
    }

    private static String rewriteResourceConfigs(String encodedConfigs, String oldVmUuid, String newVmUuid) {
        if (StringUtils.isBlank(encodedConfigs)) {
            return encodedConfigs;
        }

        List<?> rawList = decodeEncodedList(encodedConfigs);
        List<Object> rewritten = new ArrayList<>();
        for (Object raw : rawList) {
            if (!(raw instanceof String)) {
                rewritten.add(raw);
                continue;
            }

            // Same steps as rewriteSystemTags, but each entry is bound to ResourceConfigVO.
            ResourceConfigVO config = JSONObjectUtil.toObject((String) raw, ResourceConfigVO.class);
            if (Objects.equals(config.getResourceUuid(), oldVmUuid)) {
                config.setResourceUuid(newVmUuid);
            }
            rewritten.add(JSONObjectUtil.toJsonString(config));
        }
        return encodeList(rewritten);
    }

    /**
     * Used by the text pass. Each string entry is treated as JSON and rewritten under the path-key
     * rule, without binding it to a class.
     */
    private static String rewriteEncodedListStrings(String encoded, String oldVmUuid, String newVmUuid) {
        if (StringUtils.isBlank(encoded)) {
            return encoded;
        }

        List<?> rawList = decodeEncodedList(encoded);
        List<Object> rewritten = new ArrayList<>();
        for (Object raw : rawList) {
            if (raw instanceof String) {
                rewritten.add(replaceUuidInJsonString((String) raw, oldVmUuid, newVmUuid));
            } else {
                rewritten.add(raw);
            }
        }
        return encodeList(rewritten);
    }

    private static List<?> decodeEncodedList(String encoded) {
        // Expects standard Base64 over a UTF-8 JSON array. Invalid Base64 makes the decoder throw
        // IllegalArgumentException, which is not caught here. A null parse result becomes an empty
        // list, so the callers' loops still run.
        String decoded = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
        List<?> rawList = JSONObjectUtil.toObject(decoded, ArrayList.class);
        return rawList == null ? new ArrayList<>() : rawList;
    }

    private static String encodeList(List<Object> list) {
        // Mirrors decodeEncodedList, so the output can be decoded by it again.
        return Base64.getEncoder().encodeToString(JSONObjectUtil.toJsonString(list).getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Stores and reads vCenter-related metadata as system tags on L2 networks, hosts and volumes. Each
 * tag method builds a SystemTagCreator for one tag type, fills in its tokens and creates the tag.
 * Each get method reads the token back by resource uuid. Switch names are Base64-encoded before
 * storage and decoded on read. A host's switch list is kept as a single token of encoded names
 * joined by '@', a character that never appears in Base64 output.
 */
package org.fenlario.vmware;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;

public class VCenterTagHelper {
    public static void tagL2NetworkWithVCenterUuid(String l2NeworkUuid, String vCenterUuid) {
        // recreate is left unset here, while every other writer in this class sets it to true.
        SystemTagCreator creator = L2NetworkSystemTag.NW_FROM_VCENTER.newSystemTagCreator(l2NeworkUuid);
        creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(L2NetworkSystemTag.NW_FROM_VCENTER_TOKEN, vCenterUuid)));
        creator.create();
    }

    public static String getVCenterUuidFromL2Network(String l2NetworkUuid) {
        String vcUuid = L2NetworkSystemTag.NW_FROM_VCENTER.getTokenByResourceUuid(l2NetworkUuid, L2NetworkSystemTag.NW_FROM_VCENTER_TOKEN);
        // Prefers the NW_FROM_VCENTER token and falls back to NW_FOR_VCENTER, so a network tagged
        // by either method resolves to its vCenter. Returns null when neither tag exists.
        return vcUuid != null ? vcUuid : L2NetworkSystemTag.NW_FOR_VCENTER.getTokenByResourceUuid(l2NetworkUuid, L2NetworkSystemTag.NW_FOR_VCENTER_TOKEN);
    }

    public static void tagL2VCenterNetworkCreatedByZstack(String l2NetworkUuid, String vCenterUuid) {
        SystemTagCreator creator = L2NetworkSystemTag.NW_FOR_VCENTER.newSystemTagCreator(l2NetworkUuid);
        creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(L2NetworkSystemTag.NW_FOR_VCENTER_TOKEN, vCenterUuid)));
        creator.recreate = true;
        creator.create();
    }

    public static void tagL2VSwitch(String l2NetworkUuid, String name) {
        SystemTagCreator creator = L2NetworkSystemTag.VSWITCH_FOR_L2.newSystemTagCreator(l2NetworkUuid);
        // Both getBytes here and new String when decoding use the platform default charset, so
        // writing and reading must run under the same one.
        String encoded = Base64.getEncoder().encodeToString(name.getBytes());
        creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(L2NetworkSystemTag.VSWITCH_FOR_L2_TOKEN, encoded)));
        creator.recreate = true;
        creator.create();
    }

    public static String getL2VSwitch(String l2NetworkUuid) {
        String encoded = L2NetworkSystemTag.VSWITCH_FOR_L2.getTokenByResourceUuid(l2NetworkUuid, L2NetworkSystemTag.VSWITCH_FOR_L2_TOKEN);
        // An untagged network returns null instead of reaching the decoder.
        if (encoded == null) {
            return null;
        }

        return new String(Base64.getDecoder().decode(encoded));
    }

    public static void tagNetworkLabelForHost(String hostUuid, String l2NetworkUuid, String label) {
        SystemTagCreator creator = HostSystemTag.HOST_NETWORK_LABEL.newSystemTagCreator(hostUuid);
        creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(HostSystemTag.L2_UUID_TOKEN, l2NetworkUuid),
                CollectionDSL.e(HostSystemTag.PORTGROUP_LABEL_TOKEN, label)));
        creator.recreate = true;
        creator.create();
    }

    /**
    * @Description: get l2 network uuids and their portgroup labels on host
    */
    public static Map<String, String> getHostNetworkLabels(String hostUuid) {
        Map<String, String> ret = new HashMap<>();
        // Each HOST_NETWORK_LABEL tag holds one pair of L2 uuid and label. If two tags name the
        // same L2 uuid, the later one in the list wins.
        List<Map<String, String>> tokenList = HostSystemTag.HOST_NETWORK_LABEL.getTokensOfTagsByResourceUuid(hostUuid);
        for (Map<String, String> tokens : tokenList) {
            String l2Uuid = tokens.get(HostSystemTag.L2_UUID_TOKEN);
            String label = tokens.get(HostSystemTag.PORTGROUP_LABEL_TOKEN);
            ret.put(l2Uuid, label);
        }
        return ret;
    }

    public static boolean hostHasPortgroupLabel(String hostUuid, String l2uuid) {
        Map<String, String> ret = getHostNetworkLabels(hostUuid);
        // Only the key is checked, so this is true even when the stored label is null.
        return ret.containsKey(l2uuid);
    }

    public static void tagHostVSwitches(String hostUuid, Collection<String> names) {
        // Each name is encoded separately, so names that contain '@' survive the join. For
        // example, two names are stored as first@second, with each part in Base64.
        List<String> b64encoded = names.stream().map(n -> Base64.getEncoder().encodeToString(n.getBytes())).collect(Collectors.toList());
        String encoded = StringUtils.join(b64encoded, "@");
        SystemTagCreator creator = HostSystemTag.VSWITCH_NAME.newSystemTagCreator(hostUuid);
        creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(HostSystemTag.VSWITCH_NAME_TOKEN, encoded)));
        creator.recreate = true;
        creator.create();
    }

    public static List<String> getHostVSwitches(String hostUuid) {
        String encoded = HostSystemTag.VSWITCH_NAME.getTokenByResourceUuid(hostUuid, HostSystemTag.VSWITCH_NAME_TOKEN);
        if (encoded == null) {
            // An untagged host yields an immutable empty list.
            return Collections.emptyList();
        }

        List<String> res = new ArrayList<>();
        // Splitting on '@' reverses the join in tagHostVSwitches and keeps the names in their
        // stored order.
        for (String b64str : encoded.split("@")) {
            byte[] name = Base64.getDecoder().decode(b64str);
            res.add(new String(name));
        }

        return res;
    }

    public static void tagVCenterVolumeUuid(String zstackVolUuid, String vCenterVolUuid) {
        // The tag sits on the resource given by the first argument and carries the vCenter-side
        // volume uuid as its token.
        SystemTagCreator creator = VolumeSystemTag.VCENTER_VOLUME.newSystemTagCreator(zstackVolUuid);
        creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(VolumeSystemTag.VCENTER_VOLUME_TOKEN, vCenterVolUuid)));
        creator.recreate = true;
        creator.create();
    }
}

// Stand-in for the host's volume system tags.
package org.fenlario.storage.volume;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.tag.PatternedSystemTag;
import org.fenlario.tag.SystemTag;

@TagDefinition
public class VolumeSystemTags {
    public static SystemTag FAST_CREATE = new SystemTag("volume::fastCreate", VolumeVO.class);
    public static SystemTag FLATTEN = new SystemTag("volume::flatten", VolumeVO.class);
    public static String VOLUME_PROVISIONING_STRATEGY_TOKEN = "volumeProvisioningStrategy";
    public static PatternedSystemTag VOLUME_PROVISIONING_STRATEGY = new PatternedSystemTag(String.format("volumeProvisioningStrategy::{%s}", VOLUME_PROVISIONING_STRATEGY_TOKEN), VolumeVO.class);
}

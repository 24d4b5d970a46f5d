/*
 * Defines the volume system tag pattern vcenter::volume::{vcenterVolumeUuid}, whose single token
 * is named by VCENTER_VOLUME_TOKEN.
 */
package org.fenlario.vmware;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class VolumeSystemTag {
    public static String VCENTER_VOLUME_TOKEN = "vcenterVolumeUuid";
    public static PatternedSystemTag VCENTER_VOLUME = new PatternedSystemTag(
            String.format("vcenter::volume::{%s}", VCENTER_VOLUME_TOKEN),
            VolumeVO.class
    );
}

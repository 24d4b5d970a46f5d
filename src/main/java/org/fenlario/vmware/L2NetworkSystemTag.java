/*
 * Declares three patterned system tags attached to L2 networks, with patterns
 * from::vcenter::{fromvcenter}, for::vcenter::{forvcenter} and vswitch::{vswitch}.
 */
package org.fenlario.vmware;

import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class L2NetworkSystemTag {
    public static String NW_FROM_VCENTER_TOKEN = "fromvcenter";
    public static PatternedSystemTag NW_FROM_VCENTER = new PatternedSystemTag(String.format("from::vcenter::{%s}", NW_FROM_VCENTER_TOKEN), L2NetworkVO.class);

    public static String NW_FOR_VCENTER_TOKEN = "forvcenter";
    public static PatternedSystemTag NW_FOR_VCENTER = new PatternedSystemTag(String.format("for::vcenter::{%s}", NW_FOR_VCENTER_TOKEN), L2NetworkVO.class);

    public static String VSWITCH_FOR_L2_TOKEN = "vswitch";
    /**
     * Its pattern text matches HostSystemTag.VSWITCH_NAME, but this tag is bound to L2NetworkVO,
     * so the two attach to different resource types.
     */
    public static PatternedSystemTag VSWITCH_FOR_L2 = new PatternedSystemTag(String.format("vswitch::{%s}", VSWITCH_FOR_L2_TOKEN), L2NetworkVO.class);
}

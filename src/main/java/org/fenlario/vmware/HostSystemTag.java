/*
 * Declares two patterned system tags attached to hosts: one pairs an L2 network UUID with a
 * portgroup label, and one names a vswitch.
 */
package org.fenlario.vmware;

import org.fenlario.header.host.HostVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class HostSystemTag {
    public static String L2_UUID_TOKEN = "l2NetworkUuid";
    public static String PORTGROUP_LABEL_TOKEN = "portgroup";

    /**
     * String.format fills in the token names, giving the pattern
     * l2NetworkUuid::{l2NetworkUuid}::{portgroup}; it is built once when the class loads, so
     * reassigning a token field later leaves it unchanged.
     */
    public static PatternedSystemTag HOST_NETWORK_LABEL = new PatternedSystemTag(
            String.format("l2NetworkUuid::{%s}::{%s}",
                    L2_UUID_TOKEN,
                    PORTGROUP_LABEL_TOKEN
            ),
            HostVO.class);

    public static String VSWITCH_NAME_TOKEN = "vswitch";

    public static PatternedSystemTag VSWITCH_NAME = new PatternedSystemTag(
            String.format("vswitch::{%s}",
                    VSWITCH_NAME_TOKEN),
            HostVO.class);
}

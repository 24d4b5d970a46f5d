/*
 * Declares the VM system tag pattern; with HA_TOKEN set to "ha", the format gives "ha::{ha}".
 */
package org.fenlario.ha;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class HaSystemTags {
    public static String HA_TOKEN = "ha";
    public static PatternedSystemTag HA = new PatternedSystemTag(String.format("ha::{%s}", HA_TOKEN), VmInstanceVO.class);
}

/*
 * Defines the system tag that attaches a vCenter datacenter name to a VCenterDatacenterVO
 * resource.
 */
package org.fenlario.vmware;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class VCenterDatacenterSystemTag {
    public static String VC_DATACENTER_TOKEN = "center";

    /**
     * The format call yields the pattern vcenter::datacenter::{center}, with a single token.
     */
    public static PatternedSystemTag VC_DATACENTER = new PatternedSystemTag(
            String.format("vcenter::datacenter::{%s}", VC_DATACENTER_TOKEN),
            VCenterDatacenterVO.class);
}

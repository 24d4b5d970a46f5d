package org.fenlario.compute.cluster;

import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class MiniClusterSystemTags {
    /**
     * The number of hosts a mini cluster was created with.
     */
    public static String HOST_NUMBERS_TOKEN = "numberOfHosts";
    public static PatternedSystemTag HOST_NUMBERS = new PatternedSystemTag(String.format("miniCluster::hostNumbers::{%s}", HOST_NUMBERS_TOKEN), ClusterVO.class);
}

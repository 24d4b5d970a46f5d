// Stand-in for the host's tag service interface.
package org.fenlario.tag;

import java.util.List;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.tag.SystemTagInventory;

public interface TagManager {
    SystemTagInventory createNonInherentSystemTag(String resourceUuid, String tag, String resourceType);

    SystemTagInventory createInherentSystemTag(String resourceUuid, String tag, String resourceType);

    void createTags(List<String> systemTags, List<String> userTags, String resourceUuid, String resourceType);

    void createTagsFromAPICreateMessage(APIMessage msg, String resourceUuid, String resourceType);

    void copySystemTag(String srcResourceUuid, String srcResourceType, String dstResourceUuid, String dstResourceType);
}

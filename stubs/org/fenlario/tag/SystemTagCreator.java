// Stand-in for the host's builder that stores a system tag on a resource.
package org.fenlario.tag;

import java.util.Map;
import java.util.UUID;

import org.fenlario.core.db.DatabaseSetup;
import org.fenlario.header.tag.SystemTagInventory;
import org.fenlario.header.tag.SystemTagVO;

/**
 * recreate: the resource's existing tags of the definition are deleted first; ignoreIfExisting:
 * nothing is stored when one exists; unique: a second one is refused.
 */
public class SystemTagCreator {
    private final SystemTag systemTag;
    private final String resourceUuid;
    private final Class resourceClass;
    private String tag;
    public boolean inherent;
    public boolean recreate;
    public boolean ignoreIfExisting;
    public boolean unique = true;

    SystemTagCreator(SystemTag systemTag, String resourceUuid, Class resourceClass, String tag) {
        this.systemTag = systemTag;
        this.resourceUuid = resourceUuid;
        this.resourceClass = resourceClass;
        this.tag = tag;
    }

    public SystemTagCreator setTagByTokens(Map tokens) {
        this.tag = ((PatternedSystemTag) systemTag).instantiateTag(tokens);
        return this;
    }

    public SystemTagInventory create() {
        if (tag == null) {
            throw new IllegalStateException(String.format("no tag set for [%s] on resource[uuid:%s]", systemTag.getTagFormat(), resourceUuid));
        }
        if (recreate) {
            systemTag.deleteTags(resourceUuid, resourceClass, null);
        } else if (systemTag.hasTag(resourceUuid, resourceClass)) {
            if (ignoreIfExisting) {
                return null;
            }
            if (unique) {
                throw new IllegalStateException(String.format("resource[uuid:%s] already has a tag of [%s]", resourceUuid, systemTag.getTagFormat()));
            }
        }
        SystemTagVO vo = new SystemTagVO();
        vo.setUuid(UUID.randomUUID().toString().replace("-", ""));
        vo.setResourceUuid(resourceUuid);
        vo.setResourceType(resourceClass.getSimpleName());
        vo.setTag(tag);
        vo.setType("System");
        vo.setInherent(inherent);
        DatabaseSetup.databaseFacade().persist(vo);
        SystemTagInventory inv = SystemTagInventory.valueOf(vo);
        systemTag.fireCreated(inv);
        return inv;
    }
}

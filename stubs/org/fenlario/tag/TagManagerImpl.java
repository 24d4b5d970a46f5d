// Stand-in for the host's tag service: system tags stored as SystemTagVO rows.
package org.fenlario.tag;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseSetup;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.tag.SystemTagInventory;
import org.fenlario.header.tag.SystemTagVO;

/**
 * User tags are not kept by this stand-in: createTags stores the system tags only.
 */
public class TagManagerImpl implements TagManager {
    @Autowired
    protected CloudBus bus;

    public void handleMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }

    private SystemTagInventory create(String resourceUuid, String tag, String resourceType, boolean inherent) {
        SystemTagVO vo = new SystemTagVO();
        vo.setUuid(UUID.randomUUID().toString().replace("-", ""));
        vo.setResourceUuid(resourceUuid);
        vo.setResourceType(resourceType);
        vo.setTag(tag);
        vo.setType("System");
        vo.setInherent(inherent);
        DatabaseSetup.databaseFacade().persist(vo);
        return SystemTagInventory.valueOf(vo);
    }

    @Override
    public SystemTagInventory createNonInherentSystemTag(String resourceUuid, String tag, String resourceType) {
        return create(resourceUuid, tag, resourceType, false);
    }

    @Override
    public SystemTagInventory createInherentSystemTag(String resourceUuid, String tag, String resourceType) {
        return create(resourceUuid, tag, resourceType, true);
    }

    @Override
    public void createTags(List<String> systemTags, List<String> userTags, String resourceUuid, String resourceType) {
        if (systemTags == null) {
            return;
        }
        for (String tag : systemTags) {
            create(resourceUuid, tag, resourceType, false);
        }
    }

    @Override
    public void createTagsFromAPICreateMessage(APIMessage msg, String resourceUuid, String resourceType) {
        createTags(msg.getSystemTags(), null, resourceUuid, resourceType);
    }

    @Override
    public void copySystemTag(String srcResourceUuid, String srcResourceType, String dstResourceUuid, String dstResourceType) {
        List<SystemTagVO> tags = DatabaseSetup.databaseFacade().getEntityManager()
                .createQuery("select t from SystemTagVO t where t.resourceUuid = :uuid and t.resourceType = :type order by t.createDate", SystemTagVO.class)
                .setParameter("uuid", srcResourceUuid)
                .setParameter("type", srcResourceType)
                .getResultList();
        for (SystemTagVO t : tags) {
            create(dstResourceUuid, t.getTag(), dstResourceType, t.isInherent());
        }
    }
}

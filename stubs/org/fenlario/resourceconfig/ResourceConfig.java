// Stand-in for the host's per-resource override of a global config.
package org.fenlario.resourceconfig;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Configurable;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.db.DatabaseSetup;
import org.fenlario.header.vo.ResourceVO;

/**
 * A resource's own value (ResourceConfigVO) wins over the global config's value.
 */
@Configurable
public class ResourceConfig {
    protected GlobalConfig globalConfig;

    public ResourceConfig() {
    }

    public ResourceConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    private ResourceConfigVO stored(String resourceUuid) {
        List<ResourceConfigVO> l = DatabaseSetup.databaseFacade().getEntityManager()
                .createQuery("select r from ResourceConfigVO r where r.resourceUuid = :uuid and r.category = :category and r.name = :name", ResourceConfigVO.class)
                .setParameter("uuid", resourceUuid)
                .setParameter("category", globalConfig.getCategory())
                .setParameter("name", globalConfig.getName())
                .getResultList();
        return l.isEmpty() ? null : l.get(0);
    }

    public String getResourceConfigValue(String resourceUuid) {
        ResourceConfigVO vo = resourceUuid == null ? null : stored(resourceUuid);
        return vo != null ? vo.getValue() : globalConfig.value();
    }

    public <T> T getResourceConfigValue(String resourceUuid, Class<T> type) {
        return GlobalConfig.convert(getResourceConfigValue(resourceUuid), type);
    }

    public <T> T defaultValue(Class<T> type) {
        return globalConfig.defaultValue(type);
    }

    public void updateValue(String resourceUuid, String value) {
        DatabaseSetup.inTransaction(() -> {
            ResourceConfigVO vo = stored(resourceUuid);
            if (vo == null) {
                vo = new ResourceConfigVO();
                vo.setUuid(UUID.randomUUID().toString().replace("-", ""));
                vo.setResourceUuid(resourceUuid);
                vo.setCategory(globalConfig.getCategory());
                vo.setName(globalConfig.getName());
                vo.setResourceType(DatabaseSetup.databaseFacade().getEntityManager()
                        .createQuery("select r.resourceType from ResourceVO r where r.uuid = :uuid", String.class)
                        .setParameter("uuid", resourceUuid).getResultList().stream().findFirst().orElse(null));
                vo.setValue(value);
                DatabaseSetup.databaseFacade().getEntityManager().persist(vo);
            } else {
                vo.setValue(value);
                DatabaseSetup.databaseFacade().getEntityManager().merge(vo);
            }
        });
    }

    public void deleteValue(String resourceUuid) {
        DatabaseSetup.inTransaction(() -> {
            ResourceConfigVO vo = stored(resourceUuid);
            if (vo != null) {
                DatabaseSetup.databaseFacade().getEntityManager().remove(
                        DatabaseSetup.databaseFacade().getEntityManager().merge(vo));
            }
        });
    }
}

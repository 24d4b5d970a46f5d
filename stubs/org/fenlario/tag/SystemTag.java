// Stand-in for the host's system tag definition: a fixed tag string on records of a resource type, kept in SystemTagVO.
package org.fenlario.tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fenlario.core.db.DatabaseSetup;
import org.fenlario.header.tag.SystemTagInventory;
import org.fenlario.header.tag.SystemTagLifeCycleListener;
import org.fenlario.header.tag.SystemTagVO;

/**
 * Tags of a resource are the SystemTagVO rows with its uuid and resource type (the simple name of
 * the tag's resource class unless a class is given) whose tag matches this definition.
 */
public class SystemTag {
    protected final String tagFormat;
    protected final Class resourceClass;
    protected final List<SystemTagLifeCycleListener> lifeCycleListeners = new CopyOnWriteArrayList<>();

    public SystemTag(String tagFormat, Class resourceClass) {
        this.tagFormat = tagFormat;
        this.resourceClass = resourceClass;
    }

    public String getTagFormat() {
        return tagFormat;
    }

    public Class getResourceClass() {
        return resourceClass;
    }

    public boolean isMatch(String tag) {
        return tagFormat.equals(tag);
    }

    public void installLifeCycleListener(SystemTagLifeCycleListener listener) {
        lifeCycleListeners.add(listener);
    }

    protected String typeOf(Class clz) {
        return (clz == null ? resourceClass : clz).getSimpleName();
    }

    /** This definition's tag rows on the resource, oldest first; inherent null means either kind. */
    protected List<SystemTagVO> find(String resourceUuid, Class clz, Boolean inherent) {
        List<SystemTagVO> rows = DatabaseSetup.databaseFacade().getEntityManager()
                .createQuery("select t from SystemTagVO t where t.resourceUuid = :uuid and t.resourceType = :type order by t.createDate", SystemTagVO.class)
                .setParameter("uuid", resourceUuid)
                .setParameter("type", typeOf(clz))
                .getResultList();
        List<SystemTagVO> res = new ArrayList<>();
        for (SystemTagVO t : rows) {
            if (isMatch(t.getTag()) && (inherent == null || inherent == t.isInherent())) {
                res.add(t);
            }
        }
        return res;
    }

    public boolean hasTag(String resourceUuid) {
        return !find(resourceUuid, null, null).isEmpty();
    }

    public boolean hasTag(String resourceUuid, Class clz) {
        return !find(resourceUuid, clz, null).isEmpty();
    }

    public String getTag(String resourceUuid) {
        return getTag(resourceUuid, null);
    }

    public String getTag(String resourceUuid, Class clz) {
        List<SystemTagVO> l = find(resourceUuid, clz, null);
        return l.isEmpty() ? null : l.get(0).getTag();
    }

    public List<String> getTags(String resourceUuid) {
        return getTags(resourceUuid, null);
    }

    public List<String> getTags(String resourceUuid, Class clz) {
        List<String> res = new ArrayList<>();
        for (SystemTagVO t : find(resourceUuid, clz, null)) {
            res.add(t.getTag());
        }
        return res;
    }

    protected void deleteTags(String resourceUuid, Class clz, Boolean inherent) {
        List<SystemTagInventory> deleted = new ArrayList<>();
        DatabaseSetup.inTransaction(() -> {
            for (SystemTagVO t : find(resourceUuid, clz, inherent)) {
                DatabaseSetup.databaseFacade().getEntityManager().createQuery("delete from SystemTagVO t where t.uuid = :uuid")
                        .setParameter("uuid", t.getUuid()).executeUpdate();
                deleted.add(SystemTagInventory.valueOf(t));
            }
        });
        for (SystemTagInventory inv : deleted) {
            for (SystemTagLifeCycleListener l : lifeCycleListeners) {
                l.tagDeleted(inv);
            }
        }
    }

    /** Deletes the resource's non-inherent tags of this definition. */
    public void delete(String resourceUuid) {
        deleteTags(resourceUuid, null, false);
    }

    public void delete(String resourceUuid, Class clz) {
        deleteTags(resourceUuid, clz, false);
    }

    /** Deletes the resource's inherent tags of this definition. */
    public void deleteInherentTag(String resourceUuid) {
        deleteTags(resourceUuid, null, true);
    }

    public void deleteInherentTag(String resourceUuid, Class clz) {
        deleteTags(resourceUuid, clz, true);
    }

    public SystemTagCreator newSystemTagCreator(String resourceUuid) {
        return new SystemTagCreator(this, resourceUuid, resourceClass, tagFormat);
    }

    void fireCreated(SystemTagInventory inv) {
        for (SystemTagLifeCycleListener l : lifeCycleListeners) {
            l.tagCreated(inv);
        }
    }

    void fireDeleted(SystemTagInventory inv) {
        for (SystemTagLifeCycleListener l : lifeCycleListeners) {
            l.tagDeleted(inv);
        }
    }

    @Override
    public String toString() {
        return tagFormat;
    }
}

// Stand-in for the host's database facade (records read and written through JPA).
package org.fenlario.core.db;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;

import javax.persistence.EntityManager;

public interface DatabaseFacade {
    EntityManager getEntityManager();

    <T> T persist(T entity);

    <T> T persistAndRefresh(T entity);

    <T> void persistCollection(Collection<T> entities);

    <T> T update(T entity);

    <T> T updateAndRefresh(T entity);

    <T> void updateCollection(Collection<T> entities);

    <T> T reload(T entity);

    void remove(Object entity);

    void removeCollection(Collection<?> entities, Class<?> entityClass);

    void removeByPrimaryKey(Object id, Class<?> entityClass);

    void removeByPrimaryKeys(Collection<?> ids, Class<?> entityClass);

    <T> T findByUuid(String uuid, Class<T> entityClass);

    <T> List<T> listByPrimaryKeys(Collection<?> ids, Class<T> entityClass);

    <T> List<T> listAll(Class<T> entityClass);

    boolean isExist(Object id, Class<?> entityClass);

    <T> SimpleQuery<T> createQuery(Class<T> entityClass);

    void eoCleanup(Class<?> voClass);

    void eoCleanup(Class<?> voClass, Object id);

    void hardDeleteCollectionSelectedBySQL(String jpql, Class<?> entityClass);

    long generateSequenceNumber(Class<?> sequenceClass);

    Timestamp getCurrentSqlTime();
}

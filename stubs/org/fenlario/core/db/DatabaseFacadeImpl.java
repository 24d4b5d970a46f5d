// Stand-in for the host's database facade implementation (Hibernate JPA on embedded H2).
package org.fenlario.core.db;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.hibernate.persister.entity.EntityPersister;
import org.springframework.beans.BeanUtils;
import org.springframework.orm.jpa.SharedEntityManagerCreator;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import org.fenlario.header.vo.EO;

/**
 * Writes run in a transaction (joining the caller's); reads use the transaction's EntityManager
 * when one is open, else a short-lived one.
 */
public class DatabaseFacadeImpl implements DatabaseFacade {
    private static volatile DatabaseFacadeImpl instance;

    private final EntityManagerFactory emf;
    private final SessionFactoryImplementor sessionFactory;
    private final EntityManager sharedEntityManager;
    private final TransactionTemplate transactionTemplate;

    public DatabaseFacadeImpl(EntityManagerFactory emf, PlatformTransactionManager txManager) {
        this.emf = emf;
        this.sessionFactory = emf.unwrap(SessionFactoryImplementor.class);
        this.sharedEntityManager = SharedEntityManagerCreator.createSharedEntityManager(emf);
        this.transactionTemplate = new TransactionTemplate(txManager);
        instance = this;
    }

    static DatabaseFacadeImpl get() {
        DatabaseFacadeImpl i = instance;
        if (i == null) {
            throw new IllegalStateException("the database is not set up: DatabaseSetup.register() was not called");
        }
        return i;
    }

    public EntityManagerFactory getEntityManagerFactory() {
        return emf;
    }

    <T> T inTransaction(Supplier<T> work) {
        return transactionTemplate.execute(status -> work.get());
    }

    @Override
    public EntityManager getEntityManager() {
        return sharedEntityManager;
    }

    private EntityManager em() {
        return sharedEntityManager;
    }

    private AbstractEntityPersister persister(Class<?> c) {
        EntityPersister p = sessionFactory.getMetamodel().entityPersister(c);
        return (AbstractEntityPersister) p;
    }

    String idName(Class<?> c) {
        return persister(c).getIdentifierPropertyName();
    }

    private Object idOf(Object entity) {
        return emf.getPersistenceUnitUtil().getIdentifier(entity);
    }

    @Override
    public <T> T persist(T entity) {
        return inTransaction(() -> {
            em().persist(entity);
            return entity;
        });
    }

    @Override
    public <T> T persistAndRefresh(T entity) {
        return inTransaction(() -> {
            em().persist(entity);
            em().flush();
            em().refresh(entity);
            return entity;
        });
    }

    @Override
    public <T> void persistCollection(Collection<T> entities) {
        inTransaction(() -> {
            for (T e : entities) {
                em().persist(e);
            }
            return null;
        });
    }

    @Override
    public <T> T update(T entity) {
        return inTransaction(() -> em().merge(entity));
    }

    @Override
    public <T> T updateAndRefresh(T entity) {
        return inTransaction(() -> {
            T m = em().merge(entity);
            em().flush();
            em().refresh(m);
            return m;
        });
    }

    @Override
    public <T> void updateCollection(Collection<T> entities) {
        inTransaction(() -> {
            for (T e : entities) {
                em().merge(e);
            }
            return null;
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T reload(T entity) {
        return inTransaction(() -> {
            T m = (T) em().find(entity.getClass(), idOf(entity));
            if (m != null) {
                em().refresh(m);
            }
            return m;
        });
    }

    @Override
    public void remove(Object entity) {
        removeByPrimaryKey(idOf(entity), entity.getClass());
    }

    @Override
    public void removeCollection(Collection<?> entities, Class<?> entityClass) {
        List<Object> ids = new ArrayList<>();
        for (Object e : entities) {
            ids.add(idOf(e));
        }
        removeByPrimaryKeys(ids, entityClass);
    }

    @Override
    public void removeByPrimaryKey(Object id, Class<?> entityClass) {
        removeByPrimaryKeys(Collections.singletonList(id), entityClass);
    }

    @Override
    public void removeByPrimaryKeys(Collection<?> ids, Class<?> entityClass) {
        if (ids.isEmpty()) {
            return;
        }
        inTransaction(() -> {
            List<Object> idList = new ArrayList<>(ids);
            // a record whose EO the stand-in does not keep (not an entity here) is deleted for good
            if (entityClass.isAnnotationPresent(EO.class) && eoOf(entityClass).EOClazz().isAnnotationPresent(Entity.class)) {
                softDelete(entityClass, idList);
            } else if (hasRowsOutsideEntity(entityClass)) {
                hardDeleteByIds(entityClass, idList);
            } else {
                for (Object id : idList) {
                    Object m = em().find(entityClass, id);
                    if (m != null) {
                        em().remove(m);
                    }
                }
                deleteAutoDeleteTags(entityClass, idList);
            }
            return null;
        });
    }

    @Override
    public <T> T findByUuid(String uuid, Class<T> entityClass) {
        if (uuid == null) {
            return null;
        }
        List<T> l = byIds(Collections.singletonList(uuid), entityClass);
        return l.isEmpty() ? null : l.get(0);
    }

    private <T> List<T> byIds(Collection<?> ids, Class<T> entityClass) {
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }
        if (recordClass(entityClass) != entityClass) {
            List<T> eos = new ArrayList<>();
            for (Object vo : byIds(ids, recordClass(entityClass))) {
                T eo = BeanUtils.instantiateClass(entityClass);
                BeanUtils.copyProperties(vo, eo);
                eos.add(eo);
            }
            return eos;
        }
        CriteriaBuilder cb = em().getCriteriaBuilder();
        CriteriaQuery<T> cq = cb.createQuery(entityClass);
        Root<T> root = cq.from(entityClass);
        cq.select(root).where(root.get(idName(entityClass)).in(ids));
        return em().createQuery(cq).getResultList();
    }

    @Override
    public <T> List<T> listByPrimaryKeys(Collection<?> ids, Class<T> entityClass) {
        return byIds(ids, entityClass);
    }

    @Override
    public <T> List<T> listAll(Class<T> entityClass) {
        CriteriaBuilder cb = em().getCriteriaBuilder();
        CriteriaQuery<T> cq = cb.createQuery(entityClass);
        cq.select(cq.from(entityClass));
        return em().createQuery(cq).getResultList();
    }

    @Override
    public boolean isExist(Object id, Class<?> entityClass) {
        CriteriaBuilder cb = em().getCriteriaBuilder();
        CriteriaQuery<Long> cq = cb.createQuery(Long.class);
        Root<?> root = cq.from(recordClass(entityClass));
        cq.select(cb.count(root)).where(cb.equal(root.get(idName(recordClass(entityClass))), id));
        return em().createQuery(cq).getSingleResult() > 0;
    }

    @Override
    public <T> SimpleQuery<T> createQuery(Class<T> entityClass) {
        return new SimpleQueryImpl<>(entityClass);
    }

    /** A record's EO that the stand-in does not keep apart (not an entity here) is read from the record's own entity. */
    private static Class<?> recordClass(Class<?> c) {
        boolean eo = !c.isAnnotationPresent(Entity.class) && c.getSuperclass() != null && c.getSuperclass().isAnnotationPresent(Entity.class);
        return eo ? c.getSuperclass() : c;
    }

    private static EO eoOf(Class<?> voClass) {
        EO eo = voClass.getAnnotation(EO.class);
        if (eo == null) {
            throw new IllegalArgumentException(voClass.getName() + " has no @EO");
        }
        return eo;
    }

    /** Marks the rows of a record kept with an EO as deleted, in the EO's table. */
    void softDelete(Class<?> voClass, List<?> ids) {
        if (ids.isEmpty()) {
            return;
        }
        EO eo = eoOf(voClass);
        AbstractEntityPersister p = persister(eo.EOClazz());
        em().flush();
        em().createNativeQuery(String.format("update %s set %s = :deleted where %s in (:ids)",
                        p.getTableName(), eo.softDeletedColumn(), p.getIdentifierColumnNames()[0]))
                .setParameter("deleted", new Timestamp(System.currentTimeMillis()).toString())
                .setParameter("ids", ids)
                .executeUpdate();
        for (Object id : ids) {
            Object m = em().find(voClass, id);
            if (m != null) {
                em().detach(m);
            }
        }
    }

    /** True when rows of this entity's ids may sit in tables its own delete does not reach (subclasses, EO). */
    boolean hasRowsOutsideEntity(Class<?> entityClass) {
        if (entityClass.isAnnotationPresent(EO.class)) {
            return true;
        }
        for (javax.persistence.metamodel.EntityType<?> t : emf.getMetamodel().getEntities()) {
            Class<?> c = t.getJavaType();
            if (c != entityClass && entityClass.isAssignableFrom(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the rows of these ids from every table of the entity (its subclasses' tables first,
     * then its own, its EO's and its superclasses'), values bound as parameters; first the records
     * kept in more tables that refer to them with a cascading foreign key, whole.
     */
    void hardDeleteByIds(Class<?> entityClass, List<?> ids) {
        if (ids.isEmpty()) {
            return;
        }
        Set<Class<?>> related = new LinkedHashSet<>();
        related.add(entityClass);
        EO eo = entityClass.getAnnotation(EO.class);
        if (eo != null && eo.EOClazz().isAnnotationPresent(Entity.class)) {
            related.add(eo.EOClazz());
        }
        List<Class<?>> classes = new ArrayList<>();
        for (javax.persistence.metamodel.EntityType<?> t : emf.getMetamodel().getEntities()) {
            Class<?> c = t.getJavaType();
            for (Class<?> r : related) {
                if (r.isAssignableFrom(c) || c.isAssignableFrom(r)) {
                    classes.add(c);
                    break;
                }
            }
        }
        classes.sort((a, b) -> depth(b) - depth(a));
        em().flush();
        // a record kept in more tables that refers to these rows with a cascading foreign key goes whole
        for (ForeignKeys.JoinedCascade fk : ForeignKeys.joinedCascades) {
            if (related.contains(fk.parent)) {
                hardDeleteByIds(fk.child, em().createQuery(String.format("select c.%s from %s c where c.%s in (:ids)",
                        idName(fk.child), fk.child.getSimpleName(), fk.field)).setParameter("ids", ids).getResultList());
            }
        }
        Set<String> done = new LinkedHashSet<>();
        for (Class<?> c : classes) {
            AbstractEntityPersister p = persister(c);
            String table = p.getTableName();
            if (!done.add(table.toLowerCase())) {
                continue;
            }
            em().createNativeQuery(String.format("delete from %s where %s in (:ids)", table, p.getIdentifierColumnNames()[0]))
                    .setParameter("ids", ids)
                    .executeUpdate();
        }
        deleteAutoDeleteTags(entityClass, ids);
        for (Object id : ids) {
            for (Class<?> c : related) {
                Object m = em().find(c, id);
                if (m != null) {
                    em().detach(m);
                }
            }
        }
    }

    /** The system tags of deleted rows of a record marked @AutoDeleteTag go with them. */
    private void deleteAutoDeleteTags(Class<?> entityClass, List<?> ids) {
        if (entityClass.isAnnotationPresent(org.fenlario.header.tag.AutoDeleteTag.class) && !ids.isEmpty()) {
            em().createQuery("delete from SystemTagVO t where t.resourceUuid in (:ids)")
                    .setParameter("ids", ids)
                    .executeUpdate();
        }
    }

    private static int depth(Class<?> c) {
        int d = 0;
        for (Class<?> x = c; x != null; x = x.getSuperclass()) {
            d++;
        }
        return d;
    }

    @Override
    public void eoCleanup(Class<?> voClass) {
        eoCleanupIds(voClass, null);
    }

    @Override
    public void eoCleanup(Class<?> voClass, Object id) {
        eoCleanupIds(voClass, id);
    }

    @SuppressWarnings("unchecked")
    private void eoCleanupIds(Class<?> voClass, Object id) {
        EO eo = voClass.getAnnotation(EO.class);
        if (eo == null || !eo.EOClazz().isAnnotationPresent(Entity.class)) {
            // the stand-in keeps no EO of this record: its deletions are for good, none waits for cleanup
            return;
        }
        inTransaction(() -> {
            String jpql = String.format("select e.%s from %s e where e.%s is not null%s",
                    idName(eo.EOClazz()), eo.EOClazz().getSimpleName(), eo.softDeletedColumn(),
                    id == null ? "" : String.format(" and e.%s = :id", idName(eo.EOClazz())));
            javax.persistence.Query q = em().createQuery(jpql);
            if (id != null) {
                q.setParameter("id", id);
            }
            List<Object> ids = q.getResultList();
            hardDeleteByIds(voClass, ids);
            return null;
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void hardDeleteCollectionSelectedBySQL(String jpql, Class<?> entityClass) {
        inTransaction(() -> {
            List<Object> ids = em().createQuery(jpql).getResultList();
            hardDeleteByIds(entityClass, ids);
            return null;
        });
    }

    @Override
    public long generateSequenceNumber(Class<?> sequenceClass) {
        return inTransaction(() -> {
            try {
                Object seq = sequenceClass.getDeclaredConstructor().newInstance();
                em().persist(seq);
                em().flush();
                return ((Number) idOf(seq)).longValue();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + sequenceClass.getName(), e);
            }
        });
    }

    @Override
    public Timestamp getCurrentSqlTime() {
        Object t = em().createNativeQuery("select localtimestamp").getSingleResult();
        if (t instanceof Timestamp) {
            return (Timestamp) t;
        }
        if (t instanceof java.time.LocalDateTime) {
            return Timestamp.valueOf((java.time.LocalDateTime) t);
        }
        return Timestamp.valueOf(t.toString());
    }
}

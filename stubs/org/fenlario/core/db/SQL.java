// Stand-in for the host's JPQL helper: SQL.New(jpql[, resultClass]).param(name, value).find()/list().
package org.fenlario.core.db;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.PaginateCompletion;

/**
 * A JPQL statement with named parameters bound by the JPA provider. SQL.New(FooVO.class) gives the
 * bulk update/delete helper instead.
 */
public class SQL {
    private final String jpql;
    private final Class<?> resultClass;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Integer limit;
    private Integer offset;

    private SQL(String jpql, Class<?> resultClass) {
        this.jpql = jpql;
        this.resultClass = resultClass;
    }

    public static SQL New(String jpql) {
        return new SQL(jpql, null);
    }

    public static SQL New(String jpql, Class<?> resultClass) {
        return new SQL(jpql, resultClass);
    }

    public static UpdateQuery New(Class<?> entityClass) {
        return UpdateQuery.New(entityClass);
    }

    public SQL param(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public SQL limit(int limit) {
        this.limit = limit;
        return this;
    }

    public SQL offset(int offset) {
        this.offset = offset;
        return this;
    }

    private Query build() {
        EntityManager em = DatabaseFacadeImpl.get().getEntityManager();
        Query q = resultClass == null ? em.createQuery(jpql) : em.createQuery(jpql, resultClass);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            q.setParameter(e.getKey(), e.getValue());
        }
        if (offset != null) {
            q.setFirstResult(offset);
        }
        if (limit != null) {
            q.setMaxResults(limit);
        }
        return q;
    }

    /** The first row, or null. */
    @SuppressWarnings("unchecked")
    public <T> T find() {
        List<T> l = build().getResultList();
        return l.isEmpty() ? null : l.get(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> list() {
        return build().getResultList();
    }

    /** Runs an update/delete statement in a transaction; returns the rows changed. */
    public int execute() {
        return DatabaseFacadeImpl.get().inTransaction(() -> build().executeUpdate());
    }

    private int pageSize() {
        if (limit == null || limit <= 0) {
            throw new IllegalStateException("paginate needs limit() set: " + jpql);
        }
        return limit;
    }

    /** Reads the total rows page by page (limit rows a page) and hands each page to the consumer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void paginate(long total, Consumer<List<T>> consumer) {
        int size = pageSize();
        for (long done = 0; done < total; done += size) {
            offset = (int) done;
            List page = build().getResultList();
            consumer.accept(page);
        }
    }

    public interface Do<T> {
        void accept(List<T> items, PaginateCompletion completion);
    }

    /** Asynchronous form: the next page is read once the consumer calls completion.done(). */
    public <T> void paginate(long total, Do<T> consumer, NoErrorCompletion completion) {
        int size = pageSize();
        nextPage(0, total, size, consumer, completion);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> void nextPage(long done, long total, int size, Do<T> consumer, NoErrorCompletion completion) {
        if (done >= total) {
            completion.done();
            return;
        }
        offset = (int) done;
        List page = build().getResultList();
        consumer.accept(page, new PaginateCompletion() {
            @Override
            public void done() {
                nextPage(done + size, total, size, consumer, completion);
            }
        });
    }
}

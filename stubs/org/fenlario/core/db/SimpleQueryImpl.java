// Stand-in for the host's SimpleQuery implementation (JPA criteria select).
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Tuple;
import javax.persistence.metamodel.SingularAttribute;

class SimpleQueryImpl<T> implements SimpleQuery<T> {
    private final Class<T> entityClass;
    private final Criteria criteria = new Criteria();
    private final List<String> selects = new ArrayList<>();
    private final List<Criteria.Order> orders = new ArrayList<>();
    private Integer limit;

    SimpleQueryImpl(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    @Override
    public SimpleQuery<T> add(SingularAttribute attr, Op op, Object... values) {
        criteria.add(attr, op, values);
        return this;
    }

    @Override
    public SimpleQuery<T> select(SingularAttribute... attrs) {
        for (SingularAttribute a : attrs) {
            selects.add(Criteria.name(a));
        }
        return this;
    }

    @Override
    public SimpleQuery<T> orderBy(SingularAttribute attr, Od order) {
        orders.add(new Criteria.Order(Criteria.name(attr), order));
        return this;
    }

    @Override
    public SimpleQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    public T find() {
        return Criteria.first(criteria.<T>select(entityClass, Criteria.Mode.ENTITY, selects, orders, null, 1));
    }

    @Override
    public List<T> list() {
        return criteria.select(entityClass, Criteria.Mode.ENTITY, selects, orders, null, limit);
    }

    @Override
    public <K> K findValue() {
        return Criteria.first(criteria.<K>select(entityClass, Criteria.Mode.VALUE, selects, orders, null, 1));
    }

    @Override
    public <K> List<K> listValue() {
        return criteria.select(entityClass, Criteria.Mode.VALUE, selects, orders, null, limit);
    }

    @Override
    public Tuple findTuple() {
        return Criteria.first(criteria.<Tuple>select(entityClass, Criteria.Mode.TUPLE, selects, orders, null, 1));
    }

    @Override
    public List<Tuple> listTuple() {
        return criteria.select(entityClass, Criteria.Mode.TUPLE, selects, orders, null, limit);
    }

    @Override
    public boolean isExists() {
        return criteria.count(entityClass) > 0;
    }

    @Override
    public Long count() {
        return criteria.count(entityClass);
    }
}

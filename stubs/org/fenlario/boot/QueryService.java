// Stand-in for the host's query service: answers every @AutoQuery API message from the records (VOs)
// behind its inventory class (@Inventory mappingVOClass): the conditions, sorting, paging and count
// become one JPQL query, the records become inventories by the inventory class's valueOf.
package org.fenlario.boot;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.ApiMessageProcessor;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.query.QueryCondition;
import org.fenlario.header.query.QueryOp;
import org.fenlario.header.search.Inventory;
import org.springframework.beans.factory.annotation.Autowired;

public class QueryService extends AbstractService {
    @Autowired
    private CloudBus bus;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIQueryMessage && msg.getClass().isAnnotationPresent(AutoQuery.class)) {
            handle((APIQueryMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private static class QueryError extends RuntimeException {
        final ErrorCode error;

        QueryError(ErrorCode error) {
            super(error.getDetails(), null, false, false);
            this.error = error;
        }
    }

    private void handle(APIQueryMessage msg) {
        AutoQuery aq = msg.getClass().getAnnotation(AutoQuery.class);
        APIQueryReply reply;
        try {
            reply = (APIQueryReply) aq.replyClass().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            query(msg, aq, reply);
        } catch (QueryError e) {
            reply.setError(e.error);
        }
        bus.reply(msg, reply);
    }

    private void query(APIQueryMessage msg, AutoQuery aq, APIQueryReply reply) {
        Inventory inv = aq.inventoryClass().getAnnotation(Inventory.class);
        if (inv == null) {
            throw new IllegalStateException("the inventory class " + aq.inventoryClass().getName() + " has no @Inventory");
        }
        Class<?> vo = inv.mappingVOClass();
        StringBuilder where = new StringBuilder();
        Map<String, Object> params = new LinkedHashMap<>();
        int i = 0;
        for (QueryCondition c : msg.getConditions()) {
            Field f = findField(vo, c.getName());
            QueryOp op;
            try {
                op = QueryOp.valueOfOp(c.getOp());
            } catch (IllegalArgumentException e) {
                throw new QueryError(Platform.argerr("unknown query operator[%s] on the field[%s]", c.getOp(), c.getName()));
            }
            String p = "p" + i++;
            String col = "v." + f.getName();
            where.append(where.length() == 0 ? " where " : " and ");
            switch (op) {
                case IS_NULL:
                    where.append(col).append(" is null");
                    break;
                case NOT_NULL:
                    where.append(col).append(" is not null");
                    break;
                case IN:
                case NOT_IN: {
                    List<Object> values = new ArrayList<>();
                    for (String s : c.getValue() == null ? new String[0] : c.getValue().split(",")) {
                        values.add(convert(f, s.trim()));
                    }
                    if (values.isEmpty()) {
                        throw new QueryError(Platform.argerr("the query condition[%s %s] has no value", c.getName(), c.getOp()));
                    }
                    where.append(col).append(op == QueryOp.IN ? " in (:" : " not in (:").append(p).append(")");
                    params.put(p, values);
                    break;
                }
                case LIKE:
                case NOT_LIKE:
                    where.append(col).append(op == QueryOp.LIKE ? " like :" : " not like :").append(p);
                    params.put(p, c.getValue());
                    break;
                default:
                    where.append(col).append(' ').append(jpqlOp(op)).append(" :").append(p);
                    params.put(p, convert(f, c.getValue()));
            }
        }
        String from = " from " + vo.getSimpleName() + " v" + where;
        if (msg.isCount() || msg.isReplyWithCount()) {
            SQL q = SQL.New("select count(v)" + from, Long.class);
            params.forEach(q::param);
            Long total = q.find();
            reply.setTotal(total);
            if (msg.isCount()) {
                return;
            }
        }
        String order = "";
        if (msg.getSortBy() != null) {
            Field sf = findField(vo, msg.getSortBy());
            order = " order by v." + sf.getName() + ("desc".equalsIgnoreCase(msg.getSortDirection()) ? " desc" : " asc");
        }
        SQL q = SQL.New("select v" + from + order, vo);
        params.forEach(q::param);
        if (msg.getLimit() != null) {
            q.limit(msg.getLimit());
        }
        if (msg.getStart() != null) {
            q.offset(msg.getStart());
        }
        List<Object> vos = q.list();
        setInventories(reply, toInventories(aq.inventoryClass(), inv, vo, vos));
    }

    private static String jpqlOp(QueryOp op) {
        switch (op) {
            case NOT_EQ:
                return "<>";
            default:
                return op.toString();
        }
    }

    private static Field findField(Class<?> vo, String name) {
        for (Class<?> c = vo; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new QueryError(Platform.argerr("the field[%s] is not a queryable field of %s", name, vo.getSimpleName()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Field f, String v) {
        if (v == null) {
            return null;
        }
        Class<?> t = f.getType();
        try {
            if (t == String.class) {
                return v;
            } else if (t == int.class || t == Integer.class) {
                return Integer.valueOf(v);
            } else if (t == long.class || t == Long.class) {
                return Long.valueOf(v);
            } else if (t == boolean.class || t == Boolean.class) {
                return Boolean.valueOf(v);
            } else if (t == double.class || t == Double.class) {
                return Double.valueOf(v);
            } else if (t == float.class || t == Float.class) {
                return Float.valueOf(v);
            } else if (t == Timestamp.class) {
                return v.matches("\\d+") ? new Timestamp(Long.parseLong(v)) : Timestamp.valueOf(v);
            } else if (t.isEnum()) {
                return Enum.valueOf((Class<Enum>) t, v);
            }
        } catch (IllegalArgumentException e) {
            throw new QueryError(Platform.argerr("the value[%s] of the field[%s] is not a %s", v, f.getName(), t.getSimpleName()));
        }
        return v;
    }

    private static List<?> toInventories(Class<?> invClass, Inventory inv, Class<?> vo, List<Object> vos) {
        try {
            if (!inv.collectionValueOfMethod().isEmpty()) {
                Method m = invClass.getMethod(inv.collectionValueOfMethod(), Collection.class);
                return (List<?>) m.invoke(null, vos);
            }
            Method m = invClass.getMethod("valueOf", vo);
            List<Object> invs = new ArrayList<>();
            for (Object v : vos) {
                invs.add(m.invoke(null, v));
            }
            return invs;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + invClass.getName() + " from " + vo.getName(), e);
        }
    }

    private static void setInventories(APIQueryReply reply, List<?> invs) {
        try {
            reply.getClass().getMethod("setInventories", List.class).invoke(reply, invs);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the reply " + reply.getClass().getName() + " has no setInventories(List)", e);
        }
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(ApiMessageProcessor.QUERY_SERVICE_ID);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}

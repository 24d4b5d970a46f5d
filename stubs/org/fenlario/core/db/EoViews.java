// Stand-in for the host's record views: a VO kept with an EO is a view of the EO's rows not deleted.
package org.fenlario.core.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;
import javax.persistence.metamodel.EntityType;
import javax.sql.DataSource;

import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.persister.entity.AbstractEntityPersister;

import org.fenlario.header.vo.EO;

/**
 * For each listed VO declaring @EO(needView = true) whose EO is listed too, the VO's table is
 * replaced by the view "select (VO columns) from EO where deleted is null"; rows written through
 * the view go to the EO's table (H2 INSTEAD OF triggers). Soft-deleted rows then leave every read
 * of the VO (JPQL, criteria, find) and of its joined subclasses, while the EO still sees them.
 */
public class EoViews {
    private static final Logger logger = Logger.getLogger(EoViews.class.getName());

    static final class View {
        final String eoTable;
        final String keyColumn;
        final List<String> columns;

        View(String eoTable, String keyColumn, List<String> columns) {
            this.eoTable = eoTable;
            this.keyColumn = keyColumn;
            this.columns = columns;
        }
    }

    static final Map<String, View> views = new ConcurrentHashMap<>();

    /** The table that holds the rows of an entity: its EO's when its own table is a view. */
    static String storageTable(SessionFactoryImplementor sf, Class<?> entity) {
        EO eo = entity.getDeclaredAnnotation(EO.class);
        AbstractEntityPersister p = (AbstractEntityPersister) sf.getMetamodel().entityPersister(entity);
        if (eo != null && views.containsKey(p.getTableName().toUpperCase())) {
            return ((AbstractEntityPersister) sf.getMetamodel().entityPersister(eo.EOClazz())).getTableName();
        }
        return p.getTableName();
    }

    private static List<String> columnsOf(Statement st, String table) throws SQLException {
        List<String> cols = new ArrayList<>();
        try (ResultSet rs = st.executeQuery("select * from " + table + " where 1 = 0")) {
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                cols.add(md.getColumnName(i));
            }
        }
        return cols;
    }

    static void create(EntityManagerFactory emf, DataSource dataSource) {
        SessionFactoryImplementor sf = emf.unwrap(SessionFactoryImplementor.class);
        Set<Class<?>> listed = new HashSet<>();
        for (EntityType<?> t : emf.getMetamodel().getEntities()) {
            listed.add(t.getJavaType());
        }
        try (Connection conn = dataSource.getConnection(); Statement st = conn.createStatement()) {
            for (Class<?> vo : listed) {
                EO eo = vo.getDeclaredAnnotation(EO.class);
                if (eo == null || !eo.needView() || !listed.contains(eo.EOClazz())) {
                    continue;
                }
                AbstractEntityPersister vp = (AbstractEntityPersister) sf.getMetamodel().entityPersister(vo);
                AbstractEntityPersister ep = (AbstractEntityPersister) sf.getMetamodel().entityPersister(eo.EOClazz());
                String voTable = vp.getTableName();
                String eoTable = ep.getTableName();
                if (voTable.equalsIgnoreCase(eoTable)) {
                    continue;
                }
                List<String> cols = columnsOf(st, voTable);
                Set<String> eoCols = new HashSet<>();
                for (String c : columnsOf(st, eoTable)) {
                    eoCols.add(c.toUpperCase());
                }
                List<String> missing = new ArrayList<>();
                for (String c : cols) {
                    if (!eoCols.contains(c.toUpperCase())) {
                        missing.add(c);
                    }
                }
                if (!missing.isEmpty() || !eoCols.contains(eo.softDeletedColumn().toUpperCase())) {
                    logger.warning(String.format("%s keeps its own table: its EO %s lacks the columns %s or %s",
                            vo.getName(), eo.EOClazz().getName(), missing, eo.softDeletedColumn()));
                    continue;
                }
                views.put(voTable.toUpperCase(), new View(eoTable, vp.getIdentifierColumnNames()[0], cols));
                st.execute("drop table " + voTable + " cascade");
                st.execute(String.format("create view %s as select %s from %s where %s is null",
                        voTable, String.join(", ", cols), eoTable, eo.softDeletedColumn()));
                for (String op : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                    st.execute(String.format("create trigger %s_%s instead of %s on %s for each row call \"%s\"",
                            voTable, op, op, voTable, Trigger.class.getName()));
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("cannot create the record views", e);
        }
    }

    /** Writes a row given to the view into the EO's table. */
    public static class Trigger implements org.h2.api.Trigger {
        private View view;
        private int type;

        @Override
        public void init(Connection conn, String schemaName, String triggerName, String tableName, boolean before, int type) {
            this.view = views.get(tableName.toUpperCase());
            this.type = type;
        }

        @Override
        public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException {
            List<String> cols = view.columns;
            int key = cols.indexOf(view.keyColumn);
            if (key < 0) {
                for (int i = 0; i < cols.size(); i++) {
                    if (cols.get(i).equalsIgnoreCase(view.keyColumn)) {
                        key = i;
                    }
                }
            }
            String sql;
            if (type == INSERT) {
                sql = String.format("insert into %s (%s) values (%s)", view.eoTable, String.join(", ", cols),
                        String.join(", ", java.util.Collections.nCopies(cols.size(), "?")));
            } else if (type == UPDATE) {
                List<String> sets = new ArrayList<>();
                for (String c : cols) {
                    sets.add(c + " = ?");
                }
                sql = String.format("update %s set %s where %s = ?", view.eoTable, String.join(", ", sets), view.keyColumn);
            } else {
                sql = String.format("delete from %s where %s = ?", view.eoTable, view.keyColumn);
            }
            try (PreparedStatement ps = conn.prepareStatement(sql)) {
                int i = 1;
                if (type != DELETE) {
                    for (Object v : newRow) {
                        ps.setObject(i++, v);
                    }
                }
                if (type != INSERT) {
                    ps.setObject(i, oldRow[key]);
                }
                ps.executeUpdate();
            }
        }

        @Override
        public void close() {
        }

        @Override
        public void remove() {
        }
    }
}

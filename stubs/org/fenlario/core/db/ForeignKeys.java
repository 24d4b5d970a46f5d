// Stand-in for the host's schema foreign keys: each @ForeignKey column of a listed entity becomes a database constraint,
// and those that the schema generation makes for associations' join columns are dropped.
// The cascading ones on a table of a record kept in more tables (joined inheritance) are also kept here, so
// that a deletion of the rows they refer to removes such a record whole.
package org.fenlario.core.db;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Entity;
import javax.persistence.EntityManagerFactory;
import javax.persistence.metamodel.EntityType;
import javax.sql.DataSource;

import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.persister.entity.AbstractEntityPersister;

import org.fenlario.header.vo.ForeignKey;

class ForeignKeys {
    private static final Logger logger = Logger.getLogger(ForeignKeys.class.getName());

    /** A cascading foreign key of a joined-table record: the record, its column's field, the record it refers to. */
    static final class JoinedCascade {
        final Class<?> child;
        final String field;
        final Class<?> parent;

        JoinedCascade(Class<?> child, String field, Class<?> parent) {
            this.child = child;
            this.field = field;
            this.parent = parent;
        }
    }

    static final java.util.List<JoinedCascade> joinedCascades = new java.util.concurrent.CopyOnWriteArrayList<>();

    static void create(EntityManagerFactory emf, DataSource dataSource) {
        SessionFactoryImplementor sf = emf.unwrap(SessionFactoryImplementor.class);
        try (Connection conn = dataSource.getConnection(); Statement st = conn.createStatement()) {
            int n = 0;
            for (EntityType<?> t : emf.getMetamodel().getEntities()) {
                Class<?> entity = t.getJavaType();
                AbstractEntityPersister child = (AbstractEntityPersister) sf.getMetamodel().entityPersister(entity);
                // the keys that the schema generation made on association columns (a @OneToMany's @JoinColumn)
                // are not the project's: on such columns only the project's keys below stay
                java.util.List<String> generated = new java.util.ArrayList<>();
                try (java.sql.ResultSet rs = conn.getMetaData().getImportedKeys(null, null, child.getTableName().toUpperCase())) {
                    while (rs.next()) {
                        if (!rs.getString("FKCOLUMN_NAME").equalsIgnoreCase(child.getIdentifierColumnNames()[0])) {
                            generated.add(rs.getString("FK_NAME"));
                        }
                    }
                }
                for (String name : generated) {
                    st.execute(String.format("alter table %s drop constraint %s", child.getTableName(), name));
                }
                // fields of the entity itself and of its mapped superclasses up to the next entity
                for (Class<?> c = entity; c != null && (c == entity || !c.isAnnotationPresent(Entity.class)); c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        ForeignKey fk = f.getAnnotation(ForeignKey.class);
                        if (fk == null) {
                            continue;
                        }
                        AbstractEntityPersister parent;
                        try {
                            parent = (AbstractEntityPersister) sf.getMetamodel().entityPersister(fk.parentEntityClass());
                        } catch (RuntimeException e) {
                            // the parent record is not listed in any entities file
                            continue;
                        }
                        Class<?> parentClass = fk.parentEntityClass();
                        org.fenlario.header.vo.EO parentEo = parentClass.getAnnotation(org.fenlario.header.vo.EO.class);
                        if (parentEo != null && EoViews.views.containsKey(parent.getTableName().toUpperCase())) {
                            // the parent's rows live in its EO's table
                            parent = (AbstractEntityPersister) sf.getMetamodel().entityPersister(parentEo.EOClazz());
                        }
                        String parentColumn = fk.parentKey().isEmpty() ? parent.getIdentifierColumnNames()[0]
                                : parent.getPropertyColumnNames(fk.parentKey())[0];
                        String sql = String.format("alter table %s add constraint fk_%s_%d foreign key (%s) references %s (%s) on delete %s",
                                EoViews.storageTable(sf, entity), entity.getSimpleName(), n++, child.getPropertyColumnNames(f.getName())[0],
                                parent.getTableName(), parentColumn, fk.onDeleteAction().toSQL());
                        if (fk.onDeleteAction() == ForeignKey.ReferenceOption.CASCADE && entity.getSuperclass().isAnnotationPresent(Entity.class)) {
                            joinedCascades.add(new JoinedCascade(entity, f.getName(), fk.parentEntityClass()));
                        }
                        try {
                            st.execute(sql);
                        } catch (SQLException e) {
                            logger.log(Level.WARNING, "cannot create foreign key: " + sql, e);
                        }
                    }
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("cannot create foreign keys", e);
        }
    }
}

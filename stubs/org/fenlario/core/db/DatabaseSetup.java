// Stand-in for the host's database bootstrap: embedded H2, Hibernate JPA, transactions, the dbf bean.
package org.fenlario.core.db;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.persistence.EntityManagerFactory;
import javax.persistence.SharedCacheMode;
import javax.persistence.ValidationMode;
import javax.persistence.spi.ClassTransformer;
import javax.persistence.spi.PersistenceUnitInfo;
import javax.persistence.spi.PersistenceUnitTransactionType;
import javax.sql.DataSource;

import org.h2.jdbcx.JdbcConnectionPool;
import org.hibernate.jpa.HibernatePersistenceProvider;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;

/**
 * register(ctx): H2 in memory in MySQL mode (URL from the system property db.url), a Hibernate
 * EntityManagerFactory over the entity classes named in every classpath*:entities/*.txt file (one
 * fully qualified class name a line, '#' starts a comment), schema created at start; then the
 * beans entityManagerFactory, dataSource, transactionManager and databaseFacade, and Spring's
 * transaction aspect given the transaction manager; also the resourceConfigFacade bean and the
 * global properties (GlobalPropertyLoader).
 */
public class DatabaseSetup {
    public static final String DEFAULT_URL = "jdbc:h2:mem:fenlario;MODE=MySQL;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE,KEY,USER,YEAR,MONTH,DAY,HOUR,MINUTE,SECOND,INTERVAL,TOP,ROW,LIMIT,MINUS,END,SYSTEM_USER,UNKNOWN";

    private static volatile DatabaseFacadeImpl databaseFacade;

    /** True once register() has set the database up. */
    public static boolean isReady() {
        return databaseFacade != null;
    }

    public static DatabaseFacade databaseFacade() {
        return DatabaseFacadeImpl.get();
    }

    /** Runs the work in a transaction (joining one already open). */
    public static void inTransaction(Runnable work) {
        DatabaseFacadeImpl.get().inTransaction(() -> {
            work.run();
            return null;
        });
    }

    public static void register(GenericApplicationContext ctx) {
        String url = System.getProperty("db.url", DEFAULT_URL);
        DataSource dataSource = JdbcConnectionPool.create(url, System.getProperty("db.user", "sa"), System.getProperty("db.password", ""));
        if ("create".equals(System.getProperty("db.schema", "create"))) {
            // a fresh schema each start, views and triggers of an earlier start included
            try (java.sql.Connection c = dataSource.getConnection(); java.sql.Statement st = c.createStatement()) {
                st.execute("drop all objects");
            } catch (java.sql.SQLException e) {
                throw new IllegalStateException("cannot clear the database " + url, e);
            }
        }
        List<String> classes = listEntityClasses(ctx.getClassLoader() == null ? DatabaseSetup.class.getClassLoader() : ctx.getClassLoader());
        EntityManagerFactory emf = createEntityManagerFactory(dataSource, classes);
        EoViews.create(emf, dataSource);
        ForeignKeys.create(emf, dataSource);

        JpaTransactionManager txManager = new JpaTransactionManager(emf);
        txManager.setDataSource(dataSource);
        DatabaseFacadeImpl dbf = new DatabaseFacadeImpl(emf, txManager);
        databaseFacade = dbf;

        AnnotationTransactionAspect txAspect = AnnotationTransactionAspect.aspectOf();
        txAspect.setTransactionManager(txManager);

        ctx.getBeanFactory().registerSingleton("dataSource", dataSource);
        ctx.getBeanFactory().registerSingleton("entityManagerFactory", emf);
        ctx.getBeanFactory().registerSingleton("transactionManager", txManager);
        ctx.getBeanFactory().registerSingleton("databaseFacade", dbf);
        ctx.getBeanFactory().registerSingleton("resourceConfigFacade", new org.fenlario.resourceconfig.ResourceConfigFacade());
        org.fenlario.core.GlobalPropertyLoader.load(ctx.getClassLoader() == null ? DatabaseSetup.class.getClassLoader() : ctx.getClassLoader());
        ctx.getBeanFactory().registerSingleton("annotationTransactionAspect", txAspect);
    }

    static List<String> listEntityClasses(ClassLoader loader) {
        Set<String> names = new LinkedHashSet<>();
        try {
            Resource[] files = new PathMatchingResourcePatternResolver(loader).getResources("classpath*:entities/*.txt");
            List<Resource> sorted = new ArrayList<>();
            Collections.addAll(sorted, files);
            sorted.sort((a, b) -> String.valueOf(a.getFilename()).compareTo(String.valueOf(b.getFilename())));
            for (Resource r : sorted) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(r.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        int hash = line.indexOf('#');
                        if (hash >= 0) {
                            line = line.substring(0, hash);
                        }
                        line = line.trim();
                        if (!line.isEmpty()) {
                            names.add(line);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the entities/*.txt files", e);
        }
        // the host's own records
        names.add(org.fenlario.header.vo.ResourceVO.class.getName());
        names.add(org.fenlario.core.config.GlobalConfigVO.class.getName());
        names.add(org.fenlario.resourceconfig.ResourceConfigVO.class.getName());
        names.add(org.fenlario.header.tag.SystemTagVO.class.getName());
        return new ArrayList<>(names);
    }

    static EntityManagerFactory createEntityManagerFactory(DataSource dataSource, List<String> classes) {
        Properties props = new Properties();
        props.put("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
        props.put("hibernate.hbm2ddl.auto", System.getProperty("db.schema", "create"));
        props.put("hibernate.archive.autodetection", "none");
        props.put("hibernate.jpa.metamodel.population", "enabled");
        props.put("hibernate.jpa.static_metamodel.population", "enabled");
        props.put("hibernate.show_sql", System.getProperty("db.showSql", "false"));
        ClassLoader loader = DatabaseSetup.class.getClassLoader();
        PersistenceUnitInfo unit = new PersistenceUnitInfo() {
            public String getPersistenceUnitName() {
                return "fenlario";
            }

            public String getPersistenceProviderClassName() {
                return HibernatePersistenceProvider.class.getName();
            }

            public PersistenceUnitTransactionType getTransactionType() {
                return PersistenceUnitTransactionType.RESOURCE_LOCAL;
            }

            public DataSource getJtaDataSource() {
                return null;
            }

            public DataSource getNonJtaDataSource() {
                return dataSource;
            }

            public List<String> getMappingFileNames() {
                return Collections.emptyList();
            }

            public List<URL> getJarFileUrls() {
                return Collections.emptyList();
            }

            public URL getPersistenceUnitRootUrl() {
                return null;
            }

            public List<String> getManagedClassNames() {
                return classes;
            }

            public boolean excludeUnlistedClasses() {
                return true;
            }

            public SharedCacheMode getSharedCacheMode() {
                return SharedCacheMode.NONE;
            }

            public ValidationMode getValidationMode() {
                return ValidationMode.NONE;
            }

            public Properties getProperties() {
                return props;
            }

            public String getPersistenceXMLSchemaVersion() {
                return "2.2";
            }

            public ClassLoader getClassLoader() {
                return loader;
            }

            // Transformers that the provider registers are dropped, so no class is rewritten as it
            // loads; a JPA container is expected to apply each one to the persistence unit's
            // classes.
            public void addTransformer(ClassTransformer transformer) {
            }

            // Gives back the same loader every time, where JPA asks for a new temporary loader
            // that the provider may use and then discard.
            public ClassLoader getNewTempClassLoader() {
                return loader;
            }
        };
        return new HibernatePersistenceProvider().createContainerEntityManagerFactory(unit, props);
    }
}

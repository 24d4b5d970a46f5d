// Stand-in for the host's global config: a named setting whose value is kept in the database.
package org.fenlario.core.config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Configurable;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.DatabaseSetup;

/**
 * The value is the stored GlobalConfigVO row's, else the default from globalConfig/*.xml.
 * updateValue checks the @GlobalConfigValidation of the field holding this config and the
 * installed validators, stores the value, then tells the update extensions.
 */
@Configurable
public class GlobalConfig {
    private final String category;
    private final String name;
    private final Class<?> definedIn;
    private final List<GlobalConfigValidatorExtensionPoint> validators = new CopyOnWriteArrayList<>();
    private final List<GlobalConfigUpdateExtensionPoint> updaters = new CopyOnWriteArrayList<>();
    private String fixedValue;
    private static final java.util.Map<String, GlobalConfig> all = new java.util.concurrent.ConcurrentHashMap<>();

    public GlobalConfig(String category, String name) {
        this.category = category;
        this.name = name;
        all.putIfAbsent(getIdentity(), this);
        this.definedIn = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(s -> s.map(StackWalker.StackFrame::getDeclaringClass)
                        .filter(c -> !GlobalConfig.class.isAssignableFrom(c))
                        .findFirst().orElse(null));
    }

    private GlobalConfig(GlobalConfig other, String value) {
        this.category = other.category;
        this.name = other.name;
        this.definedIn = other.definedIn;
        this.fixedValue = value;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    /** "category::name" */
    public String getIdentity() {
        return GlobalConfigDefinitions.key(category, name);
    }

    /** The config built under this identity, or null when its class is not loaded. */
    public static GlobalConfig byIdentity(String identity) {
        return all.get(identity);
    }

    public String getCanonicalName() {
        return String.format("Global config[category: %s, name: %s]", category, name);
    }

    public String getDefaultValue() {
        return GlobalConfigDefinitions.defaultValue(category, name);
    }

    public <T> T defaultValue(Class<T> type) {
        return convert(getDefaultValue(), type);
    }

    private static DatabaseFacade dbf() {
        return DatabaseSetup.databaseFacade();
    }

    private GlobalConfigVO stored() {
        List<GlobalConfigVO> l = dbf().getEntityManager()
                .createQuery("select c from GlobalConfigVO c where c.category = :category and c.name = :name", GlobalConfigVO.class)
                .setParameter("category", category)
                .setParameter("name", name)
                .getResultList();
        return l.isEmpty() ? null : l.get(0);
    }

    public String value() {
        if (fixedValue != null) {
            return fixedValue;
        }
        GlobalConfigVO vo = DatabaseSetup.isReady() ? stored() : null;
        return vo != null ? vo.getValue() : getDefaultValue();
    }

    public <T> T value(Class<T> type) {
        return convert(value(), type);
    }

    @SuppressWarnings("unchecked")
    public static <T> T convert(String v, Class<T> type) {
        if (v == null || type == String.class) {
            return (T) v;
        }
        if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(v.trim());
        }
        if (type == Integer.class || type == int.class) {
            return (T) Integer.valueOf(v.trim());
        }
        if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(v.trim());
        }
        if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(v.trim());
        }
        if (type == Float.class || type == float.class) {
            return (T) Float.valueOf(v.trim());
        }
        if (type.isEnum()) {
            return (T) Enum.valueOf((Class) type, v.trim());
        }
        throw new IllegalArgumentException("cannot read a global config value as " + type.getName());
    }

    public void installValidateExtension(GlobalConfigValidatorExtensionPoint ext) {
        validators.add(ext);
    }

    public void installUpdateExtension(GlobalConfigUpdateExtensionPoint ext) {
        updaters.add(ext);
    }

    private GlobalConfigValidation validation() {
        if (definedIn == null) {
            return null;
        }
        for (Field f : definedIn.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || !GlobalConfig.class.isAssignableFrom(f.getType())) {
                continue;
            }
            try {
                f.setAccessible(true);
                if (f.get(null) == this) {
                    return f.getAnnotation(GlobalConfigValidation.class);
                }
            } catch (IllegalAccessException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    private void validate(String oldValue, String newValue) {
        GlobalConfigValidation v = validation();
        if (v != null) {
            if (newValue == null) {
                if (v.notNull()) {
                    throw new GlobalConfigException(String.format("%s cannot be null", getCanonicalName()));
                }
            } else {
                if (v.notEmpty() && newValue.trim().isEmpty()) {
                    throw new GlobalConfigException(String.format("%s cannot be empty", getCanonicalName()));
                }
                if (v.validValues().length > 0 && !Arrays.asList(v.validValues()).contains(newValue)) {
                    throw new GlobalConfigException(String.format("%s: value[%s] is not in the valid values %s",
                            getCanonicalName(), newValue, Arrays.asList(v.validValues())));
                }
                if (v.min() != Long.MIN_VALUE || v.max() != Long.MAX_VALUE
                        || v.numberGreaterThan() != Long.MIN_VALUE || v.numberLessThan() != Long.MAX_VALUE) {
                    double n;
                    try {
                        n = Double.parseDouble(newValue.trim());
                    } catch (NumberFormatException e) {
                        throw new GlobalConfigException(String.format("%s: value[%s] is not a number", getCanonicalName(), newValue));
                    }
                    if (n < v.min()) {
                        throw new GlobalConfigException(String.format("%s: value[%s] is less than the min value[%s]", getCanonicalName(), newValue, v.min()));
                    }
                    if (n > v.max()) {
                        throw new GlobalConfigException(String.format("%s: value[%s] is greater than the max value[%s]", getCanonicalName(), newValue, v.max()));
                    }
                    if (v.numberGreaterThan() != Long.MIN_VALUE && n <= v.numberGreaterThan()) {
                        throw new GlobalConfigException(String.format("%s: value[%s] is not greater than %s", getCanonicalName(), newValue, v.numberGreaterThan()));
                    }
                    if (v.numberLessThan() != Long.MAX_VALUE && n >= v.numberLessThan()) {
                        throw new GlobalConfigException(String.format("%s: value[%s] is not less than %s", getCanonicalName(), newValue, v.numberLessThan()));
                    }
                }
            }
        }
        for (GlobalConfigValidatorExtensionPoint ext : validators) {
            ext.validateGlobalConfig(category, name, oldValue, newValue);
        }
    }

    public void updateValue(Object value) {
        String newValue = value == null ? null : value.toString();
        String oldValue = value();
        validate(oldValue, newValue);
        EntityManager em = dbf().getEntityManager();
        DatabaseSetup.inTransaction(() -> {
            GlobalConfigVO vo = stored();
            if (vo == null) {
                vo = new GlobalConfigVO();
                vo.setCategory(category);
                vo.setName(name);
                vo.setValue(newValue);
                em.persist(vo);
            } else {
                vo.setValue(newValue);
                em.merge(vo);
            }
        });
        GlobalConfig oldConfig = new GlobalConfig(this, oldValue);
        GlobalConfig newConfig = new GlobalConfig(this, newValue);
        for (GlobalConfigUpdateExtensionPoint ext : updaters) {
            ext.updateGlobalConfig(oldConfig, newConfig);
        }
    }

    public void resetValue() {
        updateValue(getDefaultValue());
    }

    @Override
    public String toString() {
        return getCanonicalName();
    }
}

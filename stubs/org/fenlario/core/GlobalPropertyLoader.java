// Stand-in for the host's filling of @GlobalProperty fields at start.
package org.fenlario.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Fills the static @GlobalProperty fields of CoreGlobalProperty and of the classes named in every
 * classpath*:globalProperty/*.txt file (one fully qualified class name a line, '#' starts a
 * comment): the Java system property of the field's name, else its default.
 */
public class GlobalPropertyLoader {
    public static void load(ClassLoader loader) {
        Set<String> names = new LinkedHashSet<>();
        names.add(CoreGlobalProperty.class.getName());
        try {
            for (Resource r : new PathMatchingResourcePatternResolver(loader).getResources("classpath*:globalProperty/*.txt")) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(r.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        int hash = line.indexOf('#');
                        line = (hash >= 0 ? line.substring(0, hash) : line).trim();
                        if (!line.isEmpty()) {
                            names.add(line);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the globalProperty/*.txt files", e);
        }
        for (String n : names) {
            try {
                fill(Class.forName(n, true, loader));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("unknown global property class " + n, e);
            }
        }
    }

    static void fill(Class<?> c) {
        for (Field f : c.getDeclaredFields()) {
            GlobalProperty p = f.getAnnotation(GlobalProperty.class);
            if (p == null || !Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            String v = System.getProperty(p.name(), p.defaultValue());
            if (p.required() && (v == null || v.isEmpty())) {
                throw new IllegalStateException("the global property " + p.name() + " must be set");
            }
            try {
                f.setAccessible(true);
                f.set(null, convert(v, f.getType()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot set " + c.getName() + "." + f.getName(), e);
            }
        }
    }

    private static Object convert(String v, Class<?> t) {
        if (t == String.class) {
            return v;
        }
        boolean empty = v == null || v.trim().isEmpty();
        if (t == boolean.class || t == Boolean.class) {
            return empty ? (t == boolean.class ? Boolean.FALSE : null) : Boolean.valueOf(v.trim());
        }
        if (t == int.class || t == Integer.class) {
            return empty ? (t == int.class ? 0 : null) : Integer.valueOf(v.trim());
        }
        if (t == long.class || t == Long.class) {
            return empty ? (t == long.class ? 0L : null) : Long.valueOf(v.trim());
        }
        if (t == double.class || t == Double.class) {
            return empty ? (t == double.class ? 0d : null) : Double.valueOf(v.trim());
        }
        if (List.class.isAssignableFrom(t)) {
            List<String> l = new ArrayList<>();
            if (!empty) {
                for (String s : Arrays.asList(v.split(","))) {
                    l.add(s.trim());
                }
            }
            return l;
        }
        throw new IllegalArgumentException("global property of type " + t.getName() + " is not supported");
    }
}

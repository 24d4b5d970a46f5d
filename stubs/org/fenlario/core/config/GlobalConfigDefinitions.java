// Stand-in for the host's global config definitions: defaults read from classpath*:globalConfig/*.xml.
package org.fenlario.core.config;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Each module ships src/main/resources/globalConfig/<module>.xml:
 * <globalConfig><config><category>c</category><name>n</name><defaultValue>v</defaultValue>
 * <type>java.lang.Long</type><description>...</description></config>...</globalConfig>.
 */
public class GlobalConfigDefinitions {
    private static volatile Map<String, String> defaults;

    static String key(String category, String name) {
        return category + "::" + name;
    }

    private static String text(Element e, String tag) {
        NodeList l = e.getElementsByTagNameNS("*", tag);
        if (l.getLength() == 0) {
            l = e.getElementsByTagName(tag);
        }
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }

    static Map<String, String> defaults() {
        Map<String, String> d = defaults;
        if (d != null) {
            return d;
        }
        synchronized (GlobalConfigDefinitions.class) {
            if (defaults != null) {
                return defaults;
            }
            Map<String, String> m = new ConcurrentHashMap<>();
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                for (Resource r : new PathMatchingResourcePatternResolver(GlobalConfigDefinitions.class.getClassLoader())
                        .getResources("classpath*:globalConfig/*.xml")) {
                    try (InputStream in = r.getInputStream()) {
                        Document doc = f.newDocumentBuilder().parse(in);
                        NodeList configs = doc.getElementsByTagNameNS("*", "config");
                        for (int i = 0; i < configs.getLength(); i++) {
                            Element c = (Element) configs.item(i);
                            String category = text(c, "category");
                            String name = text(c, "name");
                            String value = text(c, "defaultValue");
                            if (category != null && name != null && value != null) {
                                m.put(key(category, name), value);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read the globalConfig/*.xml files", e);
            }
            defaults = m;
            return m;
        }
    }

    static String defaultValue(String category, String name) {
        String v = defaults().get(key(category, name));
        if (v == null) {
            throw new IllegalStateException(String.format("global config[category:%s, name:%s] has no definition in any globalConfig/*.xml", category, name));
        }
        return v;
    }
}

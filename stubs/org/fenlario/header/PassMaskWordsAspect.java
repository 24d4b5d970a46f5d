// Stand-in for the host's PassMaskWordsAspect: hands the mask words of the making thread (strings
// that logs must hide, such as passwords) on to the async objects it makes.
package org.fenlario.header;

import java.util.HashMap;
import java.util.Map;

public class PassMaskWordsAspect {
    private static final PassMaskWordsAspect INSTANCE = new PassMaskWordsAspect();
    private static final ThreadLocal<Map<String, String>> MASK_WORDS = ThreadLocal.withInitial(HashMap::new);

    public static PassMaskWordsAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    public static Map<String, String> getMaskWords() {
        return MASK_WORDS.get();
    }

    public void ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(Object obj) {
        if (obj instanceof PassMaskWords) {
            ((PassMaskWords) obj).ajc$interFieldSet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(
                    new HashMap<>(MASK_WORDS.get()));
        }
    }

    public static void ajc$interFieldInit$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(PassMaskWords o) {
        o.ajc$interFieldSet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(new HashMap<String, String>());
    }

    /** Puts the mask words recorded in the object on the current thread. */
    @SuppressWarnings("unchecked")
    public static void restore(Object obj) {
        if (obj instanceof PassMaskWords) {
            Map<String, String> m = ((PassMaskWords) obj).ajc$interFieldGet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords();
            if (m != null) {
                MASK_WORDS.set(new HashMap<>(m));
            }
        }
    }
}

// Stand-in for the host's PassMaskWords: an object that carries the mask words (strings hidden in
// logs) of the thread that made it, introduced by PassMaskWordsAspect.
// Classes that keep the words declare the field and override these accessors; the defaults keep none.
package org.fenlario.header;

import java.util.Map;

public interface PassMaskWords {
    default Map ajc$interFieldGet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords() {
        return null;
    }

    default void ajc$interFieldSet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(Map maskWords) {
    }
}

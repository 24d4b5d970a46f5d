// Stand-in for the host's hook that rewrites a sensitive tag for output.
package org.fenlario.tag;

public interface SensitiveTagOutputHandler {
    String desensitizeTag(SystemTag systemTag, String tag);
}

/*
 * Masks access key secret tags by ignoring both arguments and returning a fixed six-asterisk
 * string.
 */
package org.fenlario.license.header.server;

import org.fenlario.tag.SensitiveTagOutputHandler;
import org.fenlario.tag.SystemTag;

public class AccessKeySecretTagOutputHandler implements SensitiveTagOutputHandler {
    @Override
    public String desensitizeTag(SystemTag systemTag, String tag) {
        return "******";
    }
}

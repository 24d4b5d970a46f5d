// Stand-in for the host's system tag with tokens: "name::{token}" definitions whose values are read back from the tag.
package org.fenlario.tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenlario.header.tag.SystemTagVO;

public class PatternedSystemTag extends SystemTag {
    private static final Pattern TOKEN = Pattern.compile("\\{([^{}]+)}");
    private final Pattern pattern;
    private final List<String> tokens = new ArrayList<>();

    public PatternedSystemTag(String tagFormat, Class resourceClass) {
        super(tagFormat, resourceClass);
        StringBuilder re = new StringBuilder("^");
        Matcher m = TOKEN.matcher(tagFormat);
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(tagFormat.substring(last, m.start())));
            re.append("(.+?)");
            tokens.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(tagFormat.substring(last))).append("$");
        this.pattern = Pattern.compile(re.toString(), Pattern.DOTALL);
    }

    @Override
    public boolean isMatch(String tag) {
        return tag != null && pattern.matcher(tag).matches();
    }

    /** The token values of a tag of this definition, or null when the tag does not match. */
    public Map<String, String> getTokensByTag(String tag) {
        if (tag == null) {
            return null;
        }
        Matcher m = pattern.matcher(tag);
        if (!m.matches()) {
            return null;
        }
        Map<String, String> res = new HashMap<>();
        for (int i = 0; i < tokens.size(); i++) {
            res.put(tokens.get(i), m.group(i + 1));
        }
        return res;
    }

    public String getTokenByTag(String tag, String token) {
        Map<String, String> t = getTokensByTag(tag);
        return t == null ? null : t.get(token);
    }

    public Map<String, String> getTokensByResourceUuid(String resourceUuid) {
        return getTokensByResourceUuid(resourceUuid, null);
    }

    public Map<String, String> getTokensByResourceUuid(String resourceUuid, Class clz) {
        String tag = getTag(resourceUuid, clz);
        return tag == null ? null : getTokensByTag(tag);
    }

    public String getTokenByResourceUuid(String resourceUuid, String token) {
        return getTokenByResourceUuid(resourceUuid, null, token);
    }

    public String getTokenByResourceUuid(String resourceUuid, Class clz, String token) {
        Map<String, String> t = getTokensByResourceUuid(resourceUuid, clz);
        return t == null ? null : t.get(token);
    }

    public List<Map<String, String>> getTokensOfTagsByResourceUuid(String resourceUuid) {
        List<Map<String, String>> res = new ArrayList<>();
        for (SystemTagVO t : find(resourceUuid, null, null)) {
            res.add(getTokensByTag(t.getTag()));
        }
        return res;
    }

    /** The tag with each {token} replaced by its value. */
    public String instantiateTag(Map tokenValues) {
        Matcher m = TOKEN.matcher(tagFormat);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Object v = tokenValues.get(m.group(1));
            if (v == null) {
                throw new IllegalArgumentException(String.format("no value for the token[%s] of the tag[%s]", m.group(1), tagFormat));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(v.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    @Override
    public SystemTagCreator newSystemTagCreator(String resourceUuid) {
        return new SystemTagCreator(this, resourceUuid, resourceClass, null);
    }
}

package org.fenlario.monitoring.trigger.expression;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenlario.core.Platform;

/**
 * A trigger expression, the item with its arguments compared with a constant:
 * item{name="text",name=123} operator constant; it is also the Prometheus query of the trigger.
 */
public class TriggerExpression {
    private static final Pattern EXPRESSION = Pattern.compile("\\s*([\\w.:]+)\\s*(?:\\{(.*)\\})?\\s*(>=|<=|==|!=|>|<)\\s*(-?[\\d.]+)\\s*");
    private static final Pattern ARGUMENT = Pattern.compile("\\s*(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|(-?\\d+))\\s*");

    private String item;
    private final Map<String, Object> arguments = new LinkedHashMap<>();
    private String operator;
    private String constant;

    public static TriggerExpression expressionFromString(String text) {
        Matcher m = text == null ? null : EXPRESSION.matcher(text);
        if (m == null || !m.matches()) {
            throw new IllegalArgumentException(Platform.i18n("invalid trigger expression[%s]", text));
        }
        TriggerExpression e = new TriggerExpression();
        e.item = m.group(1);
        if (m.group(2) != null && !m.group(2).trim().isEmpty()) {
            for (String arg : m.group(2).split(",")) {
                Matcher a = ARGUMENT.matcher(arg);
                if (!a.matches()) {
                    throw new IllegalArgumentException(Platform.i18n("invalid argument[%s] in trigger expression[%s]", arg, text));
                }
                e.arguments.put(a.group(1), a.group(2) != null ? a.group(2) : (Object) Long.valueOf(a.group(3)));
            }
        }
        e.operator = m.group(3);
        e.constant = m.group(4);
        return e;
    }

    public String getItem() {
        return item;
    }

    public Object argument(String name) {
        return arguments.get(name);
    }

    public String getOperator() {
        return operator;
    }

    public String getConstant() {
        return constant;
    }
}

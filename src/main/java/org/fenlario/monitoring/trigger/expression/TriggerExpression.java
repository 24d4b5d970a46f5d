/*
 * Parses trigger expression text into the item name, its arguments, the operator and the constant.
 * expressionFromString runs TriggerExpressionLexer and TriggerExpressionParser with a listener
 * that throws on the first syntax error. It then walks the tree with a listener whose exit
 * callbacks fill a new instance, which the getters and argument read.
 */
package org.fenlario.monitoring.trigger.expression;

import java.util.LinkedHashMap;
import java.util.Map;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.fenlario.core.Platform;
import org.fenlario.monitoring.trigger.expression.antlr4.TriggerExpressionBaseListener;
import org.fenlario.monitoring.trigger.expression.antlr4.TriggerExpressionLexer;
import org.fenlario.monitoring.trigger.expression.antlr4.TriggerExpressionParser;

/**
 * A trigger expression, the item with its arguments compared with a constant:
 * item{name="text",name=123} operator constant; it is also the Prometheus query of the trigger.
 * It is read by the parser that ANTLR generates from src/main/antlr4/TriggerExpression.g4.
 */
public class TriggerExpression {
    private String item;
    /**
     * Keeps the arguments in the order they appear; a name given twice keeps its last value.
     */
    private final Map<String, Object> arguments = new LinkedHashMap<>();
    private String operator;
    private String constant;

    public static TriggerExpression expressionFromString(String text) {
        if (text == null) {
            throw new IllegalArgumentException(Platform.i18n("invalid trigger expression[%s]", text));
        }
        // Throwing from syntaxError stops lexing or parsing at the first error, so a partly read
        // expression is never returned.
        BaseErrorListener refuse = new BaseErrorListener() {
            @Override
            public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine, String msg, RecognitionException e) {
                throw new IllegalArgumentException(Platform.i18n("invalid trigger expression[%s]: %s", text, msg));
            }
        };
        TriggerExpressionLexer lexer = new TriggerExpressionLexer(CharStreams.fromString(text));
        // The default console listener is removed so syntax errors reach only refuse and are not
        // also printed.
        lexer.removeErrorListeners();
        lexer.addErrorListener(refuse);
        TriggerExpressionParser parser = new TriggerExpressionParser(new CommonTokenStream(lexer));
        parser.removeErrorListeners();
        parser.addErrorListener(refuse);

        TriggerExpression e = new TriggerExpression();
        // parser.trigger() is evaluated before the walk begins, so a syntax error throws before
        // any callback runs.
        ParseTreeWalker.DEFAULT.walk(new TriggerExpressionBaseListener() {
            @Override
            public void exitItem(TriggerExpressionParser.ItemContext ctx) {
                e.item = ctx.NAME().getText();
            }

            @Override
            public void exitArgInt(TriggerExpressionParser.ArgIntContext ctx) {
                // For example, port=8080 stores the Long 8080; a number too large for long throws
                // NumberFormatException.
                e.arguments.put(ctx.NAME().getText(), Long.valueOf(ctx.INT().getText()));
            }

            @Override
            public void exitArgString(TriggerExpressionParser.ArgStringContext ctx) {
                String quoted = ctx.STRING().getText();
                // Drops only the first and last characters, so "h1" becomes h1; nothing inside is
                // unescaped.
                e.arguments.put(ctx.NAME().getText(), quoted.substring(1, quoted.length() - 1));
            }

            @Override
            public void exitOperator(TriggerExpressionParser.OperatorContext ctx) {
                e.operator = ctx.getText();
            }

            @Override
            public void exitConstant(TriggerExpressionParser.ConstantContext ctx) {
                // Kept as the matched text, not converted to a number.
                e.constant = ctx.getText();
            }
        }, parser.trigger());
        return e;
    }

    public String getItem() {
        return item;
    }

    /**
     * Returns a Long for integer arguments, a String for quoted ones, and null when the name is
     * absent.
     */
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

/*
 * A trigger expression: a monitor item with its arguments compared with a constant,
 * e.g. host.network.io{direction="rx"} > 100. The pom generates the parser and its listener
 * into the package of TriggerExpressionBaseListener (org.fenlario.monitoring.trigger.expression.antlr4).
 */
grammar TriggerExpression;

trigger
    : expression EOF
    ;

expression
    : item operator constant
    ;

item
    : NAME ('{' argumentList? '}')?
    ;

argument
    : NAME '=' INT       # argInt
    | NAME '=' STRING    # argString
    ;

argumentList
    : argument (',' argument)*
    ;

constant
    : INT
    | DECIMAL
    ;

operator
    : '>=' | '<=' | '==' | '!=' | '>' | '<'
    ;

NAME    : [a-zA-Z_] [a-zA-Z0-9_.:]* ;
INT     : '-'? [0-9]+ ;
DECIMAL : '-'? [0-9]* '.' [0-9]+ ;
STRING  : '"' ~["]* '"' ;
WS      : [ \t\r\n]+ -> skip ;

/*
 * Builds the localized alert text for a host network IO trigger raised through Prometheus. Each
 * method reads the trigger id and observed value from the alert's annotations. Inside a single
 * SQLBatchWithReturn, it then looks up the trigger's target resource, that resource's name and the
 * trigger row. It parses the stored trigger expression for threshold, operator and direction, and
 * renders an AlertText. The two methods differ only in the problem flag they set.
 */
package org.fenlario.monitoring.prometheus;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.monitoring.MonitorTriggerContext;
import org.fenlario.monitoring.MonitorTriggerVO;
import org.fenlario.monitoring.MonitorTriggerVO_;
import org.fenlario.monitoring.items.AlertText;
import org.fenlario.monitoring.items.AlertTextWriter;
import org.fenlario.monitoring.trigger.expression.TriggerExpression;

public class PrometheusHostNetworkIOAlertWriter implements AlertTextWriter {
    @Override
    public String writeProblemAlertText(MonitorTriggerContext context) {
        // The cast throws ClassCastException for any context that is not a PrometheusAlert, so
        // this writer works only with Prometheus-sourced alert contexts.
        PrometheusAlert alert = (PrometheusAlert)context;
        Map<String, String> annotations = alert.getAnnotations();

        String text = new SQLBatchWithReturn<String>() {
            @Override
            protected String scripts() {
                // Both values come straight from the alert's annotations; an absent key gives null
                // here, as Map.get does for missing keys.
                String triggerUuid = annotations.get("triggerUuid");
                String value = annotations.get("value");
                // Resolves which resource the trigger watches; this uuid keys the name lookup that
                // follows, so the two queries have to run in this order.
                String resourceUuid = q(MonitorTriggerVO.class)
                        .select(MonitorTriggerVO_.targetResourceUuid)
                        .eq(ResourceVO_.uuid, triggerUuid)
                        .findValue();
                String resourceName = q(ResourceVO.class)
                        .select(ResourceVO_.resourceName)
                        .eq(ResourceVO_.uuid, resourceUuid)
                        .findValue();
                // The whole trigger row is loaded only to read its stored expression string.
                MonitorTriggerVO tvo = q(MonitorTriggerVO.class)
                        .eq(ResourceVO_.uuid, triggerUuid)
                        .find();
                // The parsed expression supplies the threshold constant, the comparison operator
                // and the direction argument shown in the text.
                TriggerExpression expression = TriggerExpression.expressionFromString(tvo.getExpression());

                AlertText txt = new AlertText();
                txt.resourceName = resourceName;
                txt.resourceType = Platform.i18n("Host");
                txt.resourceUuid = resourceUuid;
                txt.threshold = expression.getConstant();
                txt.operator = expression.getOperator();
                txt.triggerUuid = triggerUuid;
                txt.value = value;
                // Setting problem to true marks this as a firing alert; writeOkAlertText builds
                // the same text with false.
                txt.problem = true;
                txt.itemName = Platform.i18n("Network IO");
                // The direction argument is cast to String and stored under a localized label, so
                // the args map holds exactly one entry.
                String dir = (String)expression.argument("direction");
                Map args = new HashMap<>();
                args.put(Platform.i18n("Network IO direction"), dir);
                txt.args = args;
                return txt.toString();
            }
        }.execute();

        return text;
    }

    @Override
    public String writeOkAlertText(MonitorTriggerContext context) {
        PrometheusAlert alert = (PrometheusAlert)context;
        Map<String, String> annotations = alert.getAnnotations();

        String text = new SQLBatchWithReturn<String>() {
            @Override
            protected String scripts() {
                String triggerUuid = annotations.get("triggerUuid");
                String value = annotations.get("value");
                String resourceUuid = q(MonitorTriggerVO.class)
                        .select(MonitorTriggerVO_.targetResourceUuid)
                        .eq(ResourceVO_.uuid, triggerUuid)
                        .findValue();
                String resourceName = q(ResourceVO.class)
                        .select(ResourceVO_.resourceName)
                        .eq(ResourceVO_.uuid, resourceUuid)
                        .findValue();
                MonitorTriggerVO tvo = q(MonitorTriggerVO.class)
                        .eq(ResourceVO_.uuid, triggerUuid)
                        .find();
                TriggerExpression expression = TriggerExpression.expressionFromString(tvo.getExpression());

                AlertText txt = new AlertText();
                txt.resourceName = resourceName;
                txt.resourceType = Platform.i18n("Host");
                txt.resourceUuid = resourceUuid;
                txt.threshold = expression.getConstant();
                txt.operator = expression.getOperator();
                txt.triggerUuid = triggerUuid;
                txt.value = value;
                // This is the only line that differs from writeProblemAlertText: problem is false,
                // which marks the text as a recovery notice.
                txt.problem = false;
                txt.itemName = Platform.i18n("Network IO");
                String dir = (String)expression.argument("direction");
                Map args = new HashMap<>();
                args.put(Platform.i18n("Network IO direction"), dir);
                txt.args = args;
                return txt.toString();
            }
        }.execute();

        return text;
    }
}

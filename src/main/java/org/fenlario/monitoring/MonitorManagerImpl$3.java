/*
 * Callback that tells each MonitorTriggerActionExtension it is run with that the held trigger
 * action was created, by calling afterCreateMonitorTriggerAction with that action.
 */
package org.fenlario.monitoring;

import org.fenlario.monitoring.actions.MonitorTriggerActionExtension;
import org.fenlario.monitoring.actions.MonitorTriggerActionVO;
import org.fenlario.utils.function.ForEachFunction;

class MonitorManagerImpl$3 implements ForEachFunction<MonitorTriggerActionExtension> {
   final  MonitorManagerImpl manager;
    private  final MonitorTriggerActionVO vo;

    MonitorManagerImpl$3(MonitorManagerImpl manager, MonitorTriggerActionVO vo) {
        this.manager = manager;
        this.vo = vo;
    }

    @Override
    public void run(MonitorTriggerActionExtension arg) {
        arg.afterCreateMonitorTriggerAction(vo);
    }
}

// Stand-in for the host's garbage collector that runs again when one of its events is fired.
package org.fenlario.core.gc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class EventBasedGarbageCollector {
    public interface Trigger {
        boolean trigger(Map tokens, Object data);
    }

    public static class EventTrigger {
        public final String path;
        public final Trigger trigger;

        EventTrigger(String path, Trigger trigger) {
            this.path = path;
            this.trigger = trigger;
        }
    }

    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;

    protected final List<EventTrigger> triggers = new ArrayList<>();

    protected abstract void triggerNow(GCCompletion completion);

    protected abstract void setup();

    protected void onEvent(String path, Trigger trigger) {
        triggers.add(new EventTrigger(path, trigger));
    }

    public List<EventTrigger> getTriggers() {
        return triggers;
    }
}

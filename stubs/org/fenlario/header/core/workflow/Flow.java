// Stand-in for the host's Flow: one step of a flow chain, with its rollback. Flow.of(name) builds a
// step from lambdas: handle (the run), rollback, and runIf (a step whose condition is false is
// skipped). name() gives the step's name.
package org.fenlario.header.core.workflow;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

public interface Flow {
    void run(FlowTrigger trigger, Map data);

    void rollback(FlowRollback trigger, Map data);

    /** A step that answers true is passed over, neither run nor rolled back. */
    default boolean skip(Map data) {
        return false;
    }

    /** The step's name: its __name__ field, or null if it has none. */
    default String name() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("__name__");
                f.setAccessible(true);
                Object v = f.get(this);
                return v == null ? null : v.toString();
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    static Builder of(String name) {
        return new Builder(name);
    }

    final class Builder {
        private final String name;
        private Consumer<FlowTrigger> handler;
        private Consumer<FlowRollback> rollbackHandler;
        private Predicate<Map> condition;

        Builder(String name) {
            this.name = name;
        }

        public Builder handle(Consumer<FlowTrigger> handler) {
            this.handler = handler;
            return this;
        }

        public Builder rollback(Consumer<FlowRollback> rollbackHandler) {
            this.rollbackHandler = rollbackHandler;
            return this;
        }

        public Builder runIf(Predicate<Map> condition) {
            this.condition = condition;
            return this;
        }

        public Flow build() {
            String n = name;
            Consumer<FlowTrigger> h = handler;
            Consumer<FlowRollback> r = rollbackHandler;
            Predicate<Map> cond = condition;
            return new Flow() {
                private boolean skipped;

                @Override
                public void run(FlowTrigger trigger, Map data) {
                    if (cond != null && !cond.test(data)) {
                        skipped = true;
                        trigger.next();
                        return;
                    }
                    h.accept(trigger);
                }

                @Override
                public void rollback(FlowRollback trigger, Map data) {
                    if (skipped || r == null) {
                        trigger.rollback();
                        return;
                    }
                    r.accept(trigger);
                }

                @Override
                public String name() {
                    return n;
                }

                @Override
                public String toString() {
                    return n;
                }
            };
        }
    }
}

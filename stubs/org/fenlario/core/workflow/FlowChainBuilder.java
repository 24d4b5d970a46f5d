// Stand-in for the host's FlowChainBuilder: makes flow chains, either empty or from a list of flow
// class names (each chain built gets new instances of the classes).
package org.fenlario.core.workflow;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;

public class FlowChainBuilder {
    private List<String> flowClassNames = new ArrayList<>();
    private final List<Class<? extends Flow>> flowClasses = new ArrayList<>();

    public static FlowChainBuilder newBuilder() {
        return new FlowChainBuilder();
    }

    public static SimpleFlowChain newSimpleFlowChain() {
        return new SimpleFlowChain();
    }

    public static SimpleFlowChain newShareFlowChain() {
        return new SimpleFlowChain();
    }

    public FlowChainBuilder setFlowClassNames(List<String> flowClassNames) {
        this.flowClassNames = flowClassNames;
        return this;
    }

    @SuppressWarnings("unchecked")
    public FlowChainBuilder construct() throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        flowClasses.clear();
        for (String name : flowClassNames) {
            Class<?> c = Class.forName(name);
            if (!Flow.class.isAssignableFrom(c)) {
                throw new InstantiationException(String.format("%s is not a Flow", name));
            }
            flowClasses.add((Class<? extends Flow>) c);
        }
        return this;
    }

    public FlowChain build() {
        SimpleFlowChain chain = new SimpleFlowChain();
        for (Class<? extends Flow> c : flowClasses) {
            try {
                java.lang.reflect.Constructor<? extends Flow> ctor = c.getDeclaredConstructor();
                ctor.setAccessible(true);
                chain.then(ctor.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new org.fenlario.header.exception.CloudRuntimeException(
                        String.format("cannot create flow %s", c.getName()), e);
            }
        }
        return chain;
    }
}

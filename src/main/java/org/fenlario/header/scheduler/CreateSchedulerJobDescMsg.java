package org.fenlario.header.scheduler;

import java.util.Map;

/**
 * A message that describes a scheduler job to create.
 */
public interface CreateSchedulerJobDescMsg {
    String getName();

    String getDescription();

    String getTargetResourceUuid();

    String getType();

    Map<String, String> getParameters();
}

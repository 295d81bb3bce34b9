// Stand-in for the New Relic Android agent's @Instrumented marker annotation.
package com.newrelic.agent.android.instrumentation;

public @interface Instrumented {
}

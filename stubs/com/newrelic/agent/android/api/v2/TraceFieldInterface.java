// Stand-in for the New Relic Android agent's TraceFieldInterface (a marker here; no trace is kept).
package com.newrelic.agent.android.api.v2;

public interface TraceFieldInterface {
}

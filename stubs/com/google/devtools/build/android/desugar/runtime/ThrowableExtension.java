// Stand-in for desugar's runtime ThrowableExtension (bundled by the Android build's desugarer).
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}

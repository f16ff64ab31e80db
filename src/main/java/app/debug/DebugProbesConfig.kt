/*
 * Configures coroutine debug probes when the object is first accessed; the file-level suppressions
 * allow use of the internal DebugProbesImpl from another module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.debug

import android.annotation.SuppressLint
import java.lang.instrument.ClassFileTransformer
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@SuppressLint("all")
@IgnoreJRERequirement
object DebugProbesConfig {
    init {
        // Reads the creation stack trace flag, falling back to the coroutine debug default
        DebugProbesImpl.enableCreationStackTraces = runCatching {
            // runCatching absorbs a SecurityException; an unset property yields null and keeps the
            // default, and only "true" in any letter case yields true.
            System.getProperty("kotlinx.coroutines.debug.enable.creation.stack.trace")?.toBoolean()
        }.getOrNull() ?: DebugProbesImpl.enableCreationStackTraces
    }

    class AgentTransformer : ClassFileTransformer
}

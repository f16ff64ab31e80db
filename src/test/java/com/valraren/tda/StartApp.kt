package com.valraren.tda

import com.valraren.tda.stub.backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the stand-in backend, starts the app from LauncherActivity, opens
 * the link given as -Dapp.link after the start, prints what is showing and saves a screenshot
 * (-Dapp.screenshot, target/start.png by default). Its name is outside surefire's test patterns, so
 * only -Dtest=StartApp runs it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun run() {
        BackendServer.start(9999).use {
            val activity = AppStart.start(System.getProperty("app.link")?.takeIf { it.isNotBlank() })
            println("Activity: " + activity.javaClass.name)
            AppStart.fragments(activity).forEach { println("Fragment: " + it.javaClass.name) }
            println("Text on screen:")
            AppStart.texts(activity.window.decorView).forEach { println("  " + it) }
            val file = File(System.getProperty("app.screenshot") ?: "target/start.png")
            AppStart.screenshot(activity, file)
            println("Screenshot: " + file.absolutePath)
        }
    }
}

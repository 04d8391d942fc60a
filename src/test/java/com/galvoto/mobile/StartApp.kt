package com.galvoto.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README, not part of `mvn test`): Robolectric creates MainApplication and launches MainActivity
 * from the launcher intent, with the backend stand-in serving the folder given as -Dgalvoto.data (none: no data);
 * prints the texts on screen and the requests the app sent, and writes the screen to -Dgalvoto.png (target/start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val data = System.getProperty("galvoto.data")?.takeIf { it.isNotBlank() }?.let { File(it).absoluteFile }
        val png = File(System.getProperty("galvoto.png") ?: "target/start.png").absoluteFile
        val app = LaunchedApp.launch(data)
        // the first calls answer on the main looper
        app.waitFor(3000) { false }

        println("== Screen texts")
        app.texts().forEach { println(it) }
        println("== Requests sent")
        app.backend.requests.forEach { println("${it.method} ${it.host ?: ""}${it.path} ${it.operationName ?: ""}") }

        val view = app.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screen written to $png")
        app.close()
    }
}

package hu.dalvivan.logbordonlinepda

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (mvn -B test -Dtest=Start; not a *Test, so a plain test run skips it): runs the backend
 * stand-in and the label printer stand-in, launches LoginActivity under Robolectric, lets the splash pass
 * and writes a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start : AppTest() {

    @Test
    fun start() {
        println("backend stand-in: ${server.url()}")
        LabelPrinter.start()
        println("label printer stand-in: ftp://127.0.0.1:${LabelPrinter.server.serverControlPort}")
        val decor = startLogin().window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target/screenshots/login.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }
}

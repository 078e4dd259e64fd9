/*
 * Robolectric tests for the map-embellishing screen, run with native graphics so Bitmap pixels
 * hold real values. The drawing lives in a WebView page wrapped by MapPage. last(name) gives the
 * latest script call the app made for that function, and post(name, map) sends a message the way
 * the page would. The mmkv flag "FirstOpenEmbellish" decides whether the first-open tip appears,
 * so every test apart from the tip test sets it to false before opening. Maps.of(robot) reads the
 * robot's current map image, which is compared before and after a save.
 */
package cn.galritra.agv.mapedit

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import android.view.View
import cn.galritra.agv.R
import cn.galritra.agv.app.ext.mmkv
import cn.galritra.agv.app.util.CombineImages
import cn.galritra.agv.pickRobot
import cn.galritra.agv.route.MapPage
import cn.galritra.agv.startRobot
import cn.galritra.agv.ui.activity.EmbellishMapActivity
import cn.galritra.agv.ui.viewmodel.EmbellishMapViewModel
import cn.galritra.agv.waitFor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import robot.Maps
import robot.Robot

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmbellishMapTest {
    private lateinit var robot: Robot

    @Before
    fun start() {
        robot = startRobot("127.0.0.2", "name=Alpha")
        pickRobot("127.0.0.2", "Alpha")
    }

    @After
    fun stop() {
        robot.stop()
    }

    private fun open(): Pair<EmbellishMapActivity, MapPage> {
        val screen = Robolectric.buildActivity(EmbellishMapActivity::class.java).setup().get()
        return screen to MapPage(screen.mWebView)
    }

    @Test
    fun tipShowsOnTheFirstOpeningOnly() {
        val (first, _) = open()
        val ok = first.findViewById<View>(R.id.tv_center_only_bottom_confirm)
        // Tapping OK must detach the tip and store false for the flag, which reads as true while
        // it is unset.
        assertTrue(ok.isShown)
        ok.performClick()
        assertFalse(ok.isAttachedToWindow)
        assertFalse(mmkv.decodeBool("FirstOpenEmbellish", true))
        val (second, _) = open()
        assertNull(second.findViewById(R.id.tv_center_only_bottom_confirm))
    }

    @Test
    fun brushesUndoAndSaveTellThePage() {
        mmkv.encode("FirstOpenEmbellish", false)
        val (screen, page) = open()
        val bind = screen.mBind
        bind.brush2.performClick()
        // Picking the second brush and then rb5 changes the thickness from 2 to 4 with the same
        // type. Picking the same brush again flips selectState from 0 to 1.
        waitFor { page.last("selectBrush") == """selectBrush('{"brushType":1,"brushThickness":2,"selectState":0}')""" }
        bind.rb5.performClick()
        waitFor { page.last("selectBrush") == """selectBrush('{"brushType":1,"brushThickness":4,"selectState":0}')""" }
        bind.brush2.performClick()
        waitFor { page.last("selectBrush") == """selectBrush('{"brushType":1,"brushThickness":4,"selectState":1}')""" }
        bind.flEmbellishMapUndo.performClick()
        waitFor { page.last("undoEmbellishMap") == "undoEmbellishMap('')" }
        bind.ivEmbellishConfirm.performClick()
        waitFor { page.last("saveEmbellishMap") == "saveEmbellishMap('')" }
    }

    @Test
    fun savedDrawingBecomesTheMapImage() {
        mmkv.encode("FirstOpenEmbellish", false)
        val (_, page) = open()
        val maps = Maps.of(robot)
        val original = maps.currentImage()
        val drawing = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888)
        // Draws a 10 by 10 black square covering x 100–109 and y 50–59, so point (105, 55) lies
        // inside it.
        for (x in 100 until 110) for (y in 50 until 60) drawing.setPixel(x, y, Color.BLACK)
        // Acts as the page asking to save, sending the robot's current image and the drawing as
        // PNG base64.
        page.post("saveEmbellishMap", mapOf("originalMap" to original, "drawMap" to png(drawing)))
        waitFor(what = "image stored") { maps.currentImage() != original }
        val stored = image(maps.currentImage())
        assertEquals(listOf(200, 160), listOf(stored.width, stored.height))
        assertEquals(0xFF000000.toInt(), stored.getRGB(105, 55))
        // The map's own unknown-area grey is kept where nothing was drawn.
        assertEquals(0xFFCDCDCD.toInt(), stored.getRGB(5, 5))
        waitFor { ShadowToast.getTextOfLatestToast() == "Saved" }
    }

    @Test
    fun backClosesAtOnceOrAsksThePage() {
        mmkv.encode("FirstOpenEmbellish", false)
        val (early, _) = open()
        // Before the page has reported that it is initialized, back closes the screen at once.
        early.mBind.ivEmbellishBack.performClick()
        assertTrue(early.isFinishing)

        val (screen, page) = open()
        // Once the page reports initialization, back must ask the page through exitEmbellishMap
        // instead of finishing.
        page.post("mapInitialized", mapOf("isInitCompleted" to true))
        screen.onBackPressedDispatcher.onBackPressed()
        waitFor { page.last("exitEmbellishMap") == "exitEmbellishMap('')" }
        assertFalse(screen.isFinishing)
        // When the page refuses to exit, the exit confirmation dialog shows, and confirming it
        // finishes the screen.
        page.post("exitEmbellishMap", mapOf("isExitAllowed" to false))
        assertEquals(screen.getString(R.string.exit_map_modification),
            screen.findViewById<android.widget.TextView>(R.id.tv_center_input_title).text.toString())
        screen.findViewById<View>(R.id.tv_center_input_confirm).performClick()
        assertTrue(screen.isFinishing)
    }

    /** CombineImages: base64 without its padding still decodes, and the result has the map's size. */
    @Test
    fun combineImagesRepairsPaddingAndKeepsTheMapSize() {
        val map = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val base64 = png(map)
        // Checks that there is padding to strip, so the decode below really receives unpadded
        // input.
        assertTrue(base64.endsWith("="))
        val decoded = CombineImages.base64ToBitmap("data:image/png;base64," + base64.trimEnd('='))
        assertEquals(listOf(6, 4), listOf(decoded.width, decoded.height))
        // A 12 by 8 drawing whose left half, x 0–5, is black.
        val svg = """<svg xmlns="http://www.w3.org/2000/svg" width="12" height="8"><rect x="0" y="0" width="6" height="8" fill="#000000"/></svg>"""
        val drawing = CombineImages.base64SVGToBitmap(
            "data:image/svg+xml;base64," + Base64.encodeToString(svg.toByteArray(), Base64.NO_WRAP))
        assertEquals(listOf(12, 8), listOf(drawing.width, drawing.height))
        // The same drawing with an XML declaration and a comment before it, and without the data:
        // prefix.
        val declared = CombineImages.base64SVGToBitmap(Base64.encodeToString(
            ("<?xml version=\"1.0\"?>\n<!-- drawing -->\n$svg").toByteArray(), Base64.NO_WRAP))
        assertEquals(listOf(12, 8), listOf(declared.width, declared.height))
        // The result keeps the map's 6 by 4 size. Pixel 1 must be black and pixel 4 white, so the
        // drawing's black half ends up over x below 3 instead of covering x 0–5 as it would at its
        // own size.
        val combined = CombineImages.combineImages(decoded, CombineImages.processBitmapToTransparent(drawing))
        assertEquals(listOf(6, 4), listOf(combined.width, combined.height))
        assertEquals(Color.BLACK, combined.getPixel(1, 2))
        assertEquals(Color.WHITE, combined.getPixel(4, 2))
        assertNotEquals(0, CombineImages.bitmapToBase64(combined).length)
    }

    @Test
    fun originalMapIsFetchedFromTheRobot() {
        // Created directly; it fetches from the robot picked in start().
        val model = EmbellishMapViewModel()
        model.getOriginalMap()
        waitFor(what = "original map") { model.originalMap.value != null }
        assertEquals(Maps.of(robot).currentImage(), model.originalMap.value)
        // Fetching the original map must leave embellishMap unset.
        assertNull(model.embellishMap.value)
    }

    /**
     * PNG is lossless, so Android ignores the quality argument. NO_WRAP keeps the base64 on one
     * line.
     */
    private fun png(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Decodes the base64 after the first comma of the data URL with the JVM's own Base64 and
     * ImageIO, so the stored image is read without Android's decoders.
     */
    private fun image(dataUrl: String) =
        ImageIO.read(ByteArrayInputStream(java.util.Base64.getDecoder().decode(dataUrl.substringAfter(","))))
}

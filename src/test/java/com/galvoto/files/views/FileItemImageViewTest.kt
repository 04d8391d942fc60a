package com.galvoto.files.views

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.galvoto.api.app.enums.FileType
import com.galvoto.files.models.ItemsViewType
import com.galvoto.mobile.account.Screen
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * A file's artwork in a recycled row: an image file shows its picture, and the same view bound
 * again to a file of another kind shows that kind's placeholder without the earlier picture.
 */
@RunWith(RobolectricTestRunner::class)
class FileItemImageViewTest {

    @Test
    fun aViewReboundFromAnImageToAnAudioFileDropsThePicture() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.galvoto.mobile.R.style.AppTheme) }
            .setup().get()
        val view = FileItemImageView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(200, 200))
        view.measure(200, 200)
        view.layout(0, 0, 200, 200)
        val png = File.createTempFile("cover", ".png").also { ImageIO.write(BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB), "png", it) }

        view.updateArtwork(FileType.IMAGE, ItemsViewType.GRID, png.toURI().toString())
        assertTrue(Screen.until { view.drawable != null })

        view.updateArtwork(FileType.MP3, ItemsViewType.GRID, null)
        Screen.until(200) { false }
        assertNull(view.drawable)
    }
}

/*
 * Inflates, in the app's theme, every generated view binding found among the compiled classes and
 * every layout file in the resource folder. Each failure is collected as its name and innermost
 * cause, so a single run reports them all. Layouts that name a custom view class not on the
 * classpath are skipped rather than counted as failures.
 */
package com.galvoto.mobile

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galvoto.mobile.databinding.ActivityYoutubeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every view binding class in the build inflates its layout and finds each view it binds, and every
 * layout of src/main/res whose view classes are in the build inflates, in the app's theme.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    private lateinit var context: Context
    private lateinit var inflater: LayoutInflater

    @Before
    fun setUp() {
        // Wrapping the application in AppTheme makes theme attributes in the layouts resolve
        // against it.
        context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        inflater = LayoutInflater.from(context)
    }

    @Test
    fun everyBindingInflatesItsLayoutAndBindsItsViews() {
        // The compiled classes folder is found from one known binding: its class resource path
        // minus its relative path. This only works when the classes sit in a folder rather than a
        // jar.
        val known = ActivityYoutubeBinding::class.java.name.replace('.', '/') + ".class"
        val classes = File(javaClass.classLoader!!.getResource(known).toURI().path.removeSuffix(known))
        // A class counts as a binding when it lies under com/galvoto, in a databinding folder, and
        // ends in Binding.class; its relative path then becomes a class name.
        val bindings = classes.walk()
            .filter { it.path.contains("/com/galvoto/") && it.parentFile.name == "databinding" && it.name.endsWith("Binding.class") }
            .map { it.relativeTo(classes).path.removeSuffix(".class").replace('/', '.') }
            .sorted().toList()
        // Guards against the walk finding nothing, which would let the empty-failures check below
        // pass vacuously.
        assertTrue(bindings.contains(ActivityYoutubeBinding::class.java.name))

        // Each binding's static inflate(inflater, parent, attachToParent) is called with a
        // throwaway FrameLayout parent and attach false, so a view the binding cannot find
        // surfaces as an exception here.
        val failures = bindings.mapNotNull { name ->
            val inflate = Class.forName(name).getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            try {
                inflate.invoke(null, inflater, FrameLayout(context), false)
                null
            } catch (e: InvocationTargetException) {
                "$name: ${generateSequence(e.targetException) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun everyLayoutInflates() {
        // The path is relative to the working directory, so the test must run from the module
        // folder.
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val failures = names.mapNotNull { name ->
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            // Skipped layouts are neither inflated nor reported.
            if (!viewClassesExist(id)) return@mapNotNull null
            try {
                inflater.inflate(id, FrameLayout(context), false)
                null
            } catch (e: Exception) {
                "$name: ${generateSequence<Throwable>(e) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    /** False when the layout names a view class that is not in the build yet. */
    private fun viewClassesExist(layout: Int): Boolean {
        // Scans the compiled layout's tags. Only names containing a dot are looked up, since plain
        // tag names are framework views.
        val parser = context.resources.getLayout(layout)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG || !parser.name.contains('.')) continue
            try {
                Class.forName(parser.name)
            } catch (e: ClassNotFoundException) {
                return false
            }
        }
        return true
    }
}

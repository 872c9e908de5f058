package com.game.mail.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every layout of the app's data-binding mapper inflates through DataBindingUtil into its BindingImpl. The mapper
 * comes into the build only with all 92 BindingImpl classes (out-of-build.txt); until then the test is skipped.
 */
@RunWith(RobolectricTestRunner::class)
class MappedLayoutsTest {

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        val lookup = runCatching {
            Class.forName("com.game.mail.DataBinderMapperImpl\$InnerLayoutIdLookup").getField("sKeys").get(null)
        }.getOrNull()
        assumeTrue("the data-binding mapper is not in the build yet", lookup != null)
        @Suppress("UNCHECKED_CAST")
        val layouts = lookup as Map<String, Int>
        val context = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val failures = ArrayList<String>()
        for ((tag, layoutId) in layouts) {
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            val binding = runCatching { DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false) }
            val impl = binding.getOrNull()?.javaClass?.simpleName
            if (impl == null || !impl.endsWith("BindingImpl")) failures.add("$name: ${binding.exceptionOrNull() ?: impl}")
            else binding.getOrThrow().executePendingBindings()
        }
        assertEquals(emptyList<String>(), failures)
    }
}

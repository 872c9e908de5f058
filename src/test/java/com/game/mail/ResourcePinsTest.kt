package com.game.mail

import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The resource ids the code writes as numbers, and the styleables it reads by index, mean what the code means. */
@RunWith(RobolectricTestRunner::class)
class ResourcePinsTest {

    @Test
    fun pinnedIdsAndIndexedStyleablesResolveToTheirResources() {
        val res = RuntimeEnvironment.getApplication().resources
        val pins = Regex("""<public type="(\w+)" name="(\w+)" id="0x([0-9a-f]{8})"""")
            .findAll(File("src/main/res/values").listFiles()!!.filter { it.name.startsWith("public") }
                .joinToString("\n") { it.readText() })
            .map { Triple(it.groupValues[1], it.groupValues[2], it.groupValues[3].toLong(16).toInt()) }.toList()
        assert(pins.size > 60)
        for ((type, name, id) in pins) {
            assertEquals("${type}/${name}", "${res.getResourceTypeName(id)}/${res.getResourceEntryName(id)}")
            if (type == "drawable" || type == "mipmap") {
                assertNotNull(name, ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), id))
            }
        }

        fun attrs(styleable: IntArray) = styleable.map { res.getResourceEntryName(it) }
        assertEquals(("rippleEnable bottomLeftRadius bottomRightRadius centerColor gradientOrientation cornersRadius " +
                "gradientAngle endColor checkedStrokeColor pressedStrokeColor pressedSolidColor checkedColor pressedAlpha " +
                "disabledColor pressedDrawable disabledStrokeColor gradientColor shapeRippleColor disabledSolidColor " +
                "strokeDashWidth autoPressed shape solidColor startColor shapeStrokeColor gradientType strokeDashGap " +
                "shapeStrokeWidth useLevel topLeftRadius topRightRadius checkedDrawable").split(" "),
            attrs(R.styleable.ShapeView))
        assertEquals(listOf("hint", "text", "titleText"), attrs(R.styleable.TitleWithInputView))
        assertEquals(listOf("backIconType", "subTitle", "titleText", "toolbarStatusColor"), attrs(R.styleable.ToolbarWithStatus))
        assertEquals(("background codeFillColor codeBoxHeight codeBoxWidth codeCursorColor codeCaretWidth codeBoxSpacing " +
                "codeCornerRadius codeStrokeColor codeStrokeWidth").split(" "), attrs(R.styleable.VerifyCodeView))
        assertEquals(listOf("indexTextColor", "indexHighlightColor", "indexTextSize"), attrs(R.styleable.CharIndexView))
    }
}

/*
 * Ties the numeric resource ids and styleable indices the app relies on to the resources they
 * name. First it reads every public*.xml under src/main/res/values, resolves each pinned id
 * through Resources and compares its type and entry name, also loading each drawable and mipmap.
 * Then it parses selected layouts for the ids they declare. Last it lists each styleable's
 * attributes in index order. A renamed, removed or reordered resource fails one of these three
 * checks.
 */
package com.game.mail

import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * The resource ids the code writes as numbers, the ids it looks up in the layouts it inflates by number, and the
 * styleables it reads by index mean what the code means.
 */
@RunWith(RobolectricTestRunner::class)
class ResourcePinsTest {

    @Test
    fun pinnedIdsAndIndexedStyleablesResolveToTheirResources() {
        val res = RuntimeEnvironment.getApplication().resources
        // Captures the type, the name and eight lowercase hex digits of the id. A line with its
        // attributes in another order is not matched, so it is not checked. Parsing through Long
        // lets any eight-digit value convert, wrapping to a negative Int above 7fffffff instead of
        // throwing.
        val pins = Regex("""<public type="(\w+)" name="(\w+)" id="0x([0-9a-f]{8})"""")
            .findAll(File("src/main/res/values").listFiles()!!.filter { it.name.startsWith("public") }
                .joinToString("\n") { it.readText() })
            .map { Triple(it.groupValues[1], it.groupValues[2], it.groupValues[3].toLong(16).toInt()) }.toList()
        // Guards against the pattern matching nothing or too little: 60 pins or fewer fails.
        assert(pins.size > 60)
        for ((type, name, id) in pins) {
            // Comparing "type/name" strings puts both the expected and the actual resource into
            // the failure message.
            assertEquals("${type}/${name}", "${res.getResourceTypeName(id)}/${res.getResourceEntryName(id)}")
            if (type == "drawable" || type == "mipmap") {
                // Resolving an image id is not enough; the drawable must also load, with the name
                // as the failure message.
                assertNotNull(name, ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), id))
            }
        }

        // the ids the code looks up by number in the layouts it inflates by number (or by name)
        val lookups = mapOf(
            0x7f0c00da to "10f 1c4 1c6 28e 290 55e 564 566", 0x7f0c00d9 to "2b1 3ed", 0x7f0c00c9 to "1f6 439",
            0x7f0c00fb to "243 58f", 0x7f0c0060 to "43a 43b 43c 43d 43e 43f 440 441 448 474 49b",
            0x7f0c0062 to "452 459 46a", 0x7f0c0081 to "49e 4a1 4a5 4c2 510 545", R.layout.dialog_wallet_list to "365 367 4c0")
        // Each layout is paired with the low hex digits of the ids the code looks up in it. Each
        // value is added to 0x7f090000, so "2b1" is checked as 0x7f0902b1.
        for ((layout, ids) in lookups) {
            val declared = HashSet<Int>()
            val parser = res.getLayout(layout)
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                for (i in 0 until parser.attributeCount) {
                    // Only values given in android:id attributes are recorded as declared; an id
                    // that appears only in another attribute does not count.
                    if (parser.getAttributeNameResource(i) == android.R.attr.id) declared.add(parser.getAttributeResourceValue(i, 0))
                }
            }
            for (id in ids.split(" ").map { 0x7f090000 + it.toInt(16) }) {
                // The message names both the layout and the missing id by their entry names.
                assert(id in declared) { "${res.getResourceEntryName(layout)} has no ${res.getResourceEntryName(id)}" }
            }
        }

        // Lists a styleable array's attribute entry names in index order, so each comparison below
        // fixes the index the code reads for every attribute.
        fun attrs(styleable: IntArray) = styleable.map { res.getResourceEntryName(it) }
        // Adding, removing or shifting any attribute changes this list and fails the check.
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

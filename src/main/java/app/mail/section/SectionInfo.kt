package app.mail.section

/**
 * One section of the sectioned mail list: [count] mail rows, led by a header row (the day) when
 * [hasHeader], closed by a footer row when [hasFooter]. The mail list has no footer layout, so a
 * section made from a mail group has a header and no footer.
 */
class SectionInfo(
    var count: Int,
    val hasHeader: Boolean = true,
    val hasFooter: Boolean = false
)

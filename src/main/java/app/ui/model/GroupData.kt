/*
 * Groups a list of children under a name, viewed as type N, and compares groups by name and
 * children.
 */
package app.ui.model

@Suppress("UNCHECKED_CAST")
class GroupData<N, C>(child: ArrayList<C>, name: String) {
    /**
     * The unchecked cast of the String name to N fails only later, where name is used as some
     * other type.
     */
    val name: N = name as N
    /**
     * Keeps the passed list itself, so changes made to it later show through this group and its
     * hash.
     */
    val child: List<C> = child

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupData<*, *>) return false
        if (name != other.name) return false
        if (child != other.child) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + child.hashCode()
        return result
    }

    override fun toString(): String {
        return "GroupData(name=$name, child=$child)"
    }
}

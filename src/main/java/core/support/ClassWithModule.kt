package core.support

// Describes a Java class together with its module name when Kotlin reflection is not available
internal class ClassWithModule(
    override val jClass: Class<*>,
    private val moduleName: String,
) : JvmClassContainer {
    /**
     * Equality and hash code use only jClass, so moduleName never affects comparison.
     */
    override fun equals(other: Any?): Boolean = other is ClassWithModule && jClass == other.jClass
    override fun hashCode(): Int = jClass.hashCode()
    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}

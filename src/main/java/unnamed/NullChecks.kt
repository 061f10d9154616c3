package unnamed

object NullChecks {
    @JvmStatic
    fun parameterIsNull(name: String): Nothing = throw NullPointerException("Parameter $name is null")
}

package app.measure

abstract class Identified(
    private val id: String
) {

    /**
     * Open so subclasses can derive the identifier differently.
     */
    open fun getId(): String {
        return id
    }

}

/*
 * The channel list modes, in the order the mode button cycles them.
 */
package unnamed

enum class ListMode {
    ALL, FAVOURITES;

    companion object { fun defaultMode() = ALL }
}

/*
 * Declaration order gives the ordinals DOWN 0, MOVE 1, UP 2.
 */
package app.ui2

/**
 * Phase of a one-finger gesture; handlers rely on the order DOWN, MOVE, UP.
 */
enum class TouchAction {
    DOWN,
    MOVE,
    UP,
}

/*
 * Runs one of three actions picked by kind on an untyped receiver: 0 launches the settings button
 * coroutine in the view model's scope, 1 pushes focus states onto n0.h_2 nodes, and any other
 * value dismisses a Dialog. Each branch casts receiver, so a receiver that doesn't match its kind
 * throws ClassCastException.
 */
package app.measurement2

import android.app.Dialog
import androidx.compose.ui.focus.FocusTargetNode
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class DispatchAction(
    private val kind: Int,
    private val receiver: Any,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // launch returns at once, and the coroutine is cancelled along with viewModelScope.
            0 -> (receiver as MeasurementScreenViewModel).viewModelScope.launch { SettingsButtonClickCoroutine(receiver)() }

            // Refreshes the focus event state of the pending nodes
            1 -> {
                val s = receiver as n0.j
                val currentFocus = s.c.invoke() as FocusTargetNode?
                val visitedNodes = s.d
                val activeNodes = s.e

                if (currentFocus == null) {
                    // No focused node: every pending node becomes inactive
                    val elements = activeNodes.b
                    val metadata = activeNodes.a
                    // Each long in metadata packs eight one-byte slot markers, and elements holds
                    // the matching entry at index times eight plus slot. The final long is not
                    // scanned, so a three-long array scans groups 0 and 1.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            // A group is skipped only when every byte has its high bit set and its
                            // low bit clear; any byte below 128 marks an entry to visit.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // This yields 8 before the last group and 7 for it: with lastIndex
                                // 1, index 0 gives inv(-1) = 0, so 8, and index 1 gives inv(0) =
                                // -1, whose sign bit makes 7.
                                val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                for (slotIndex in 0 until slotCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(index shl 3) + slotIndex] as n0.h_2).f0(n0.F_2.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                // A short count means the last group was read, so the scan ends.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                } else if (currentFocus.n) {
                    // O1 runs only when visitedNodes.a accepts currentFocus, and always before N1
                    // supplies the state passed to ancestors.
                    if (visitedNodes.a(currentFocus)) {
                        currentFocus.O1()
                    }
                    val focusState = currentFocus.N1()
                    if (!currentFocus.a_5.n) {
                        E0.a_2.b("visitAncestors called on an unattached node")
                    }
                    // Walk up the ancestors; only the closest focus target passes the state on as is
                    var current: i0.i_2.c_2? = currentFocus.a_5
                    var layoutNode: H0.C_2? = H0.k_2.f(currentFocus)
                    var depth = 0
                    while (layoutNode != null) {
                        // Entries of a layout node are scanned only when its mask has a 0x1400
                        // bit; otherwise the walk jumps straight to the node returned by G.
                        if ((layoutNode.F.e.d and 0x1400) != 0) {
                            while (current != null) {
                                val kindSet = current.c_4
                                if ((kindSet and 0x1400) != 0) {
                                    // Each entry with bit 0x400 adds one to depth before the check
                                    // below, so the first such entry is at depth 1.
                                    if ((kindSet and 0x400) != 0) {
                                        depth++
                                    }
                                    if (current is n0.h_2 && activeNodes.a(current)) {
                                        // Only entries at depth 1 or less get focusState, and an
                                        // entry reached after a second 0x400 entry gets
                                        // ActiveParent. Either way it is then passed to
                                        // activeNodes.l.
                                        if (depth <= 1) {
                                            current.f0(focusState)
                                        } else {
                                            current.f0(n0.F_2.ActiveParent)
                                        }
                                        activeNodes.l(current)
                                    }
                                }
                                current = current.e_4
                            }
                        }
                        // current restarts at the next layout node's F.d, or becomes null when G
                        // returns null, which ends both loops.
                        layoutNode = layoutNode.G()
                        current = layoutNode?.F?.d
                    }
                    // The remaining pending nodes become inactive
                    val elements = activeNodes.b
                    val metadata = activeNodes.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                for (slotIndex in 0 until slotCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(index shl 3) + slotIndex] as n0.h_2).f0(n0.F_2.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                }
                // Every branch reaches this, including a focused node whose n is false, where no
                // node state is set before these calls.
                s.b.invoke()
                visitedNodes.e()
                activeNodes.e()
                s.f = false
            }

            else -> (receiver as Dialog).dismiss()
        }
    }
}

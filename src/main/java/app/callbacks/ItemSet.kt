/*
 * Function object whose kind, fixed at construction, selects one of several unrelated one-argument
 * callbacks, with first holding the captured receiver that each branch casts to the type it needs.
 * The branches build a descriptor label, format an editor route from a project id, hand list
 * entries to a scope, look up a menu option's string, or test a key's absence. A first or p1 of
 * the wrong type fails with ClassCastException.
 */
package app.callbacks

import android.content.Context
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity
import com.inmobi.media.Q5_2
import labels.OptionLabels
import model.ListEntry
import org.json.JSONObject
import screens.EntryListViewModel
import screens.MenuOption
import screens.`l_2$t`
import screens.`l_2$u`
import screens.`l_2$v`

class ItemSet(
    val first: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return Q5_2.a(first as Q5_2, p1 as JSONObject)
            1 -> {
                val index = p1 as Int
                val descriptor = first as Za.f_2
                // Pairs f and g at the same index, so index 2 gives "f[2]: " followed by g[2].h();
                // index must be valid for both.
                return "${descriptor.f[index]}: ${descriptor.g[index].h()}"
            }

            2 -> {
                val builder = p1 as Za.a_2
                first as bb.U_2
                builder.b = oa.w_2.a
                return Unit
            }

            3 -> {
                val projectId = p1 as String
                val navController: u3.j = first as u3.t_2
                navController.b()
                ArchiveNavigationFlowActivity.requestCode
                // The route matches the measurement_editor/{projectId} pattern that
                // NavGraphBuilder registers, so id "42" gives "measurement_editor/42".
                u3.j.a(navController, "measurement_editor/$projectId")
                return Unit
            }

            4 -> {
                val scope = p1 as H.E_2
                val viewModel = first as EntryListViewModel
                // The same entries list feeds the size, the key factory and the content, so all
                // three describe one snapshot.
                val items: List<ListEntry> = viewModel.getState().entries
                val size = items.size
                val keyFactory = `l_2$u`(`l_2$t`.e, items)
                val content = `l_2$v`(items, viewModel)
                scope.a(size, keyFactory, e0.d_2(-632812321, content, true))
                return Unit
            }

            5 -> {
                val item = p1 as MenuOption
                // An option with no entry in resourceIds falls through to the empty string.
                val resourceId = (OptionLabels.resourceIds as Map<*, *>)[item] as Int?
                if (resourceId != null) {
                    val string = (first as Context).getString(resourceId)
                    if (string != null) {
                        return string
                    }
                }
                // The empty string covers both an unmapped option and a null from getString.
                return ""
            }

            else -> {
                val key = p1 as String
                return !(first as u3.n_2).c().contains(key)
            }
        }
    }
}

/*
 * Function object whose kind selects one of several one-argument callbacks over the captured
 * first. Kinds 0 to 3 forward to helpers and return their results, while kind 4 and the default
 * kind set state and return Unit. Kind 5 inflates the upgrade dialog's custom layout, checks that
 * each required child view is present, fills two text views with HTML-formatted strings and
 * attaches click listeners to the full-version and purchase rows. It then returns the root view.
 */
package app.callbacks

import android.graphics.Rect
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alreno.lanberix.ClickHandler
import com.alreno.lanberix.MainActivity
import com.alreno.lanberix.R
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Gn
import com.inmobi.media.Hc
import com.inmobi.media.V5_2
import com.inmobi.media.ki
import org.json.JSONObject
import screens.UpgradeClickListener
import screens.UpgradeDialog

class ViewMapper(
    val first: Any?, val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 to 3 return whatever the forwarded helper returns, with p1 cast to the type
            // each helper expects.
            0 -> return Gn.b((first as View), (p1 as ki))
            1 -> return Hc.a(
                first as Hc,
                p1 as InMobiNative
            )

            2 -> return V5_2.a(
                first as V5_2, p1 as JSONObject
            )

            // p1 must be an Int; a null or any other type fails the cast.
            3 -> return (first as Ja.i_2).h(p1 as Int)

            // Ignores p1 and sets the captured holder to false.
            4 -> {
                (first as W.i0_2).setValue(false)
                return Unit
            }

            // Ignores p1 and builds the dialog's content view from the context of the captured
            // UpgradeDialog.
            5 -> {
                val upgrade = first as UpgradeDialog
                val context = upgrade.context
                val inflated =
                    LayoutInflater.from(context).inflate(R.layout.custom_rocket_view, null, false)
                // i always holds the ID currently being checked, so the exception below can name
                // the first required view that is missing.
                var i: Int =
                    2131296635
                // The checks run in a fixed order, each nested inside the previous one. The first
                // null lookup drops through to the throw with i still set to its ID, and a view of
                // the wrong type fails its cast instead.
                if ((B6.b_2.u(2131296635, inflated) as LinearLayout?) != null) {
                    i = 2131296636
                    if ((B6.b_2.u(2131296636, inflated) as LinearLayout?) != null) {
                        i = 2131296668
                        if ((B6.b_2.u(2131296668, inflated) as ImageView?) != null) {
                            i = 2131296669
                            if ((B6.b_2.u(2131296669, inflated) as TextView?) != null) {
                                i = 2131296785
                                if ((B6.b_2.u(2131296785, inflated) as LinearLayout?) != null) {
                                    i = 2131296795
                                    if ((B6.b_2.u(2131296795, inflated) as ImageView?) != null) {
                                        i = 2131296796
                                        if ((B6.b_2.u(2131296796, inflated) as TextView?) != null) {
                                            i = 2131296807
                                            if ((B6.b_2.u(2131296807, inflated) as LinearLayout?) != null) {
                                                // This point is reached only after all eight lookups
                                                // succeed, so the findViewById calls below find each
                                                // of these IDs; the root itself must be a
                                                // LinearLayout.
                                                val root =
                                                    inflated as LinearLayout
                                                val rect = Rect()
                                                root.findViewById<View>(2131296635)
                                                    .getGlobalVisibleRect(
                                                        rect
                                                    )
                                                val layoutFullVersion =
                                                    root.findViewById<View>(2131296785) as LinearLayout
                                                val layoutPurchase =
                                                    root.findViewById<View>(2131296807) as LinearLayout
                                                // This text view is looked up inside the
                                                // full-version row, so it must be a descendant of
                                                // that row and not of the purchase row.
                                                val purchase =
                                                    layoutFullVersion.findViewById<View>(2131296796) as TextView
                                                val fullVersionText =
                                                    context.getString(R.string.beta_test_dialog_info_get_full_version)
                                                MainActivity.appTag
                                                // Flag 0 for Html.fromHtml is FROM_HTML_MODE_LEGACY,
                                                // so markup in the string resource renders as styled
                                                // text instead of literal tags.
                                                purchase.text = Html.fromHtml(
                                                    fullVersionText,
                                                    0
                                                )
                                                (layoutPurchase.findViewById<View>(2131296669) as TextView).text =
                                                    Html.fromHtml(
                                                        context.getString(
                                                            R.string.commercial_license_info
                                                        ), 0
                                                    )
                                                // The two rows get different listener classes, both
                                                // holding the dialog; ClickHandler kind 2 and
                                                // UpgradeClickListener kind 0 select their actions.
                                                layoutFullVersion.setOnClickListener(
                                                    ClickHandler(
                                                        upgrade,
                                                        2
                                                    )
                                                )
                                                layoutPurchase.setOnClickListener(
                                                    UpgradeClickListener(
                                                        upgrade, 0
                                                    )
                                                )
                                                // The view was inflated with a null parent, so
                                                // layout params declared on the XML root are not
                                                // applied to it.
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // For example, if the second lookup fails, i holds that ID and getResourceName
                // turns it into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflated.resources.getResourceName(
                            i
                        )
                    )
                )
            }

            // Passes p1 and the captured first in that order, with 0 for both trailing arguments;
            // the helper's return value is discarded and Unit is returned.
            6 -> {
                F0.c0_2.a_2.d(
                    p1 as F0.c0_2.a_2, first as F0.c0_2, 0, 0
                )
                return Unit
            }

            else -> {
                (first as n4.b_2).k = true
                return Unit
            }
        }
    }
}

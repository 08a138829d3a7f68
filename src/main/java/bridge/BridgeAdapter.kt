/*
 * Adapts many unrelated callback interfaces onto one class, with the integer mode given at
 * construction choosing the branch in apply and getComponents. apply turns a ValueHolder, a Report
 * or a Bundle into its value, UTF-8 JSON bytes or a Caption. The other overrides ignore mode and
 * each do one fixed job: ranking codecs, reshaping a text selection while a handle is dragged,
 * decoding sRGB values, reading or writing reports, and scanning billing results. No state is kept
 * between calls except mode, and the companion holds small string helpers.
 */
package bridge

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.util.JsonReader
import colorspace.TransferFunction
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.gms.internal.ads.zzee
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import encoding.EncodedValue
import functions.ValueFunction
import java.io.IOException
import java.nio.charset.Charset
import java.util.Objects
import json.ReportJsonTransform
import kotlin.jvm.internal.Ref
import lambdas.FlagLambda
import media.DeviceInfo
import media.ListenerGroup
import model.Report
import playback.PlaybackListener
import scoring.ScoreProvider
import selection.CrossStatus
import selection.Selection
import selection.SelectionAdjustment
import selection.SelectionAdjustments
import selection.SelectionLayout
import subtitle.Caption
import subtitle.CaptionGroup
import subtitle.EmphasisSpan
import subtitle.HorizontalInVerticalSpan
import subtitle.RubySpan
import subtitle.SpanBundleKeys
import textbreak.CharBreaks
import transport.PayloadTransformer
import values.ValueHolder

/**
 * mode picks the branch in apply and getComponents. Any mode other than 1 or 3 makes apply cast
 * its argument to Bundle, and any mode other than 7 or 11 makes getComponents use the Abt
 * registrar.
 */
class BridgeAdapter(
    val mode: Int,
) : ValueFunction<Any?, Any?>, PayloadTransformer<Any?, Any?>, ReportJsonTransform.ObjectParser<Any>,
    ScoreProvider<CodecInfo>, EncodedValue.Encoding, SelectionAdjustment, ComponentFactory<Any>,
    SkuDetailsResponseListener, TransferFunction, ListenerGroup.Event<PlaybackListener> {

    /**
     * The event constructors discard their arguments and only fix mode, and each of the four modes
     * they use falls into the Bundle branch of apply.
     */
    constructor(eventTime: PlaybackListener.EventTime, value: Int) : this(16)

    constructor(eventTime: PlaybackListener.EventTime, value: String, first: Long, second: Long) : this(15)

    constructor(eventTime: PlaybackListener.EventTime, captions: CaptionGroup) : this(17)

    constructor(eventTime: PlaybackListener.EventTime, flag: Boolean) : this(18)

    override fun apply(o: Any?): Any? = when(mode) {
        1 -> {
            (o as ValueHolder).value
        }
        3 -> {
            // Runs the report through the shared encoder and returns the resulting string as UTF-8
            // bytes. An argument that is not a Report fails the cast.
            ReportJsonTransform.ENCODER.encode(o as Report).toByteArray(Charset.forName("UTF-8"))
        }

        else  -> {
            // Rebuilds a Caption from a Bundle. A key missing from the bundle leaves that builder
            // field at its default, so an empty bundle yields a default Caption.
            val bundle = o as Bundle
            val builder = Caption.Builder()
            val text = bundle.getCharSequence(Caption.KEY_TEXT)
            if (text != null) {
                builder.text = text
                // Custom spans are read only when text exists. Each span bundle is then replayed
                // onto a SpannableString copy of that text.
                val spanBundles = bundle.getParcelableArrayList<Bundle>(Caption.KEY_CUSTOM_SPANS)
                if (spanBundles != null) {
                    val spannable: Spannable = SpannableString.valueOf(text)
                    for (spanBundle: Bundle in spanBundles) {
                        val start = spanBundle.getInt(SpanBundleKeys.START_INDEX)
                        val end = spanBundle.getInt(SpanBundleKeys.END_INDEX)
                        val flags = spanBundle.getInt(SpanBundleKeys.FLAGS)
                        // The type defaults to -1 when missing, and any type other than 1, 2 or 3
                        // is skipped silently.
                        val type = spanBundle.getInt(SpanBundleKeys.TYPE, -1)
                        val params = spanBundle.getBundle(SpanBundleKeys.PARAMS)
                        when (type) {

                            // A ruby span needs both a params bundle and a ruby text; if either is
                            // missing, this line throws.
                            1 -> spannable.setSpan(
                                RubySpan(
                                    Objects.requireNonNull(
                                        params!!.getString(RubySpan.KEY_TEXT)
                                    ), params.getInt(RubySpan.KEY_POSITION)
                                ), start, end, flags
                            )

                            2 -> spannable.setSpan(
                                EmphasisSpan(
                                    params!!.getInt(EmphasisSpan.KEY_SHAPE),
                                    params.getInt(EmphasisSpan.KEY_FILL),
                                    params.getInt(EmphasisSpan.KEY_POSITION)
                                ), start, end, flags
                            )

                            3 -> spannable.setSpan(
                                HorizontalInVerticalSpan(), start, end, flags
                            )
                        }
                    }
                    // The spannable replaces the plain text even when no span type matched.
                    builder.text = spannable
                }
            }
            val textAlignment = bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
            textAlignment?.let { builder.textAlignment = it }
            val multiRowAlignment = bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
            multiRowAlignment?.let { builder.multiRowAlignment = it }
            // A parcelled Bitmap takes precedence. Only without one are the raw bytes decoded, and
            // decodeByteArray returns null for bytes it cannot decode.
            val parcelable: Bitmap? = bundle.getParcelable(Caption.KEY_BITMAP)
            if (parcelable != null) {
                builder.bitmap = parcelable
            } else {
                val bytes: ByteArray? = bundle.getByteArray(Caption.KEY_BITMAP_BYTES)
                if (bytes != null) {
                    builder.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }
            }

            // The line and its type are applied only as a pair, as are the text size and its type
            // below. A pair with only one key present is ignored.
            if (bundle.containsKey(Caption.KEY_LINE) && bundle.containsKey(Caption.KEY_LINE_TYPE)) {
                builder.line = bundle.getFloat(Caption.KEY_LINE)
                builder.lineType = bundle.getInt(Caption.KEY_LINE_TYPE)
            }
            if (bundle.containsKey(Caption.KEY_LINE_ANCHOR)) {
                builder.lineAnchor = bundle.getInt(Caption.KEY_LINE_ANCHOR)
            }
            if (bundle.containsKey(Caption.KEY_POSITION)) {
                builder.position = bundle.getFloat(Caption.KEY_POSITION)
            }
            if (bundle.containsKey(Caption.KEY_POSITION_ANCHOR)) {
                builder.positionAnchor = bundle.getInt(Caption.KEY_POSITION_ANCHOR)
            }
            if (bundle.containsKey(Caption.KEY_TEXT_SIZE) && bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE)) {
                builder.textSize = bundle.getFloat(Caption.KEY_TEXT_SIZE)
                builder.textSizeType = bundle.getInt(Caption.KEY_TEXT_SIZE_TYPE)
            }
            if (bundle.containsKey(Caption.KEY_SIZE)) {
                builder.size = bundle.getFloat(Caption.KEY_SIZE)
            }
            if (bundle.containsKey(Caption.KEY_BITMAP_HEIGHT)) {
                builder.bitmapHeight = bundle.getFloat(Caption.KEY_BITMAP_HEIGHT)
            }
            if (bundle.containsKey(Caption.KEY_WINDOW_COLOR)) {
                builder.windowColor = bundle.getInt(Caption.KEY_WINDOW_COLOR)
                builder.windowColorSet = true
            }
            // The flag is reset unless the bundle stores true. A bundle with a window colour but
            // no flag therefore keeps the colour yet ends up with windowColorSet false.
            if (!bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false)) {
                builder.windowColorSet = false
            }
            if (bundle.containsKey(Caption.KEY_VERTICAL_TYPE)) {
                builder.verticalType = bundle.getInt(Caption.KEY_VERTICAL_TYPE)
            }
            if (bundle.containsKey(Caption.KEY_SHEAR_DEGREES)) {
                builder.shearDegrees = bundle.getFloat(Caption.KEY_SHEAR_DEGREES)
            }
            builder.build()
        }
    }

    // Software codecs rank highest; the raw MTK audio decoder ranks lowest below API level 26.
    override fun codecPriority(codecInfo: CodecInfo): Int {
        val name = codecInfo.name
        // For example, a name starting with c2.android scores 1. OMX.MTK.AUDIO.DECODER.RAW scores
        // -1 on SDK 25 and 0 on SDK 26, and any other name scores 0.
        return if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if (DeviceInfo.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
        } else {
            1
        }
    }

    /**
     * Works out the selection after one handle moves. With no earlier selection, the result snaps
     * to word boundaries. Otherwise only the dragged handle's anchor is recomputed. If the anchor
     * changed and the new selection would be empty, the handle is pushed one character break
     * further so something stays selected.
     */
    override fun computeSelectionRange(
        holder: SelectionLayout,
    ): Selection {
        var selection = holder.previousSelection
        if (selection == null) {
            selection = SelectionAdjustments.adjustToBoundaries(holder, SelectionAdjustment.Presets.Word)
        } else {
            val info = holder.currentInfo
            val isStartHandle = holder.isStartHandle
            val oldAnchor: Selection.AnchorInfo
            val newAnchor: Selection.AnchorInfo
            val start: Selection.AnchorInfo
            val end: Selection.AnchorInfo
            // Only the dragged handle gets a new anchor. The other end is carried over unchanged
            // from the previous selection.
            if (isStartHandle) {
                newAnchor = SelectionAdjustments.updateSelectionBoundary(holder, info, selection.start)
                oldAnchor = selection.start
                start = newAnchor
                end = selection.end
            } else {
                newAnchor = SelectionAdjustments.updateSelectionBoundary(holder, info, selection.end)
                oldAnchor = selection.end
                start = selection.start
                end = newAnchor
            }
            // When the anchor did not move, the previous selection is returned as it is.
            if (newAnchor != oldAnchor) {
                // Handles count as crossed when the layout reports a crossing, or when it reports
                // collapsed and start lies after end within the ordering used here.
                val handlesCrossed = holder.crossStatus() == CrossStatus.CROSSED ||
                    holder.crossStatus() == CrossStatus.COLLAPSED && start.offset > end.offset
                selection = Selection(start, end, handlesCrossed)
                var previousCrossed = false
                val currentInfo = holder.currentInfo
                val first = selection.start
                val last = selection.end
                val isCollapsed: Boolean
                // Within one selectable, the selection is empty exactly when both offsets are
                // equal.
                if (first.selectableId == last.selectableId) {
                    isCollapsed = first.offset == last.offset
                } else {
                    val crossed = selection.handlesCrossed
                    // Across selectables, the selection can only be empty if the later endpoint
                    // sits at offset 0 and the earlier one sits at the current text's length.
                    // allMatch then stays true only if the callback passed to forEachMiddleInfo
                    // leaves it true.
                    if ((if (crossed) first else last).offset == 0) {
                        val other = if (crossed) last else first
                        if (currentInfo.textLayoutResult.layoutInput.text.text.length == other.offset) {
                            val allMatch = Ref.BooleanRef()
                            allMatch.element = true
                            holder.forEachMiddleInfo(FlagLambda(allMatch, 2))
                            isCollapsed = allMatch.element
                        } else {
                            isCollapsed = false
                        }
                    } else {
                        isCollapsed = false
                    }
                }
                if (isCollapsed) {
                    val text = currentInfo.textLayoutResult.layoutInput.text.text
                    val previous = holder.previousSelection
                    // With no previous selection or with empty text, a collapsed selection is
                    // returned unchanged.
                    if (previous != null && text.length != 0) {
                        val length = text.length
                        val startHandle = holder.isStartHandle
                        val rawOffset = currentInfo.rawOffset
                        // At offset 0 the only way to widen the selection is forward. Crossing is
                        // set so that the dragged handle still reads as the correct end.
                        if (rawOffset == 0) {
                            val boundary = CharBreaks.findFollowingBreak(0, text)
                            selection = if (startHandle) {
                                selection.copy(
                                    start = SelectionAdjustments.changeOffset(selection.start, currentInfo, boundary),
                                    handlesCrossed = true
                                )
                            } else {
                                selection.copy(
                                    end = SelectionAdjustments.changeOffset(selection.end, currentInfo, boundary),
                                    handlesCrossed = false
                                )
                            }
                        } else if (rawOffset == length) {
                            // At the end of the text the handle can only move back. For example,
                            // with text of length 10, the handle moves to the break preceding 10.
                            val boundary = CharBreaks.findPrecedingBreak(length, text)
                            selection = if (startHandle) {
                                selection.copy(
                                    start = SelectionAdjustments.changeOffset(selection.start, currentInfo, boundary),
                                    handlesCrossed = false
                                )
                            } else {
                                selection.copy(
                                    end = SelectionAdjustments.changeOffset(selection.end, currentInfo, boundary),
                                    handlesCrossed = true
                                )
                            }
                        } else {
                            if (previous.handlesCrossed) {
                                previousCrossed = true
                            }
                            // The direction comes from startHandle xor previousCrossed. For
                            // example, a start handle with an uncrossed previous selection at
                            // offset 5 moves to the break before 5, which widens the selection
                            // leftwards.
                            val boundary = if (startHandle xor previousCrossed) {
                                CharBreaks.findPrecedingBreak(rawOffset, text)
                            } else {
                                CharBreaks.findFollowingBreak(rawOffset, text)
                            }
                            selection = if (startHandle) {
                                selection.copy(
                                    start = SelectionAdjustments.changeOffset(selection.start, currentInfo, boundary),
                                    handlesCrossed = previousCrossed
                                )
                            } else {
                                selection.copy(
                                    end = SelectionAdjustments.changeOffset(selection.end, currentInfo, boundary),
                                    handlesCrossed = previousCrossed
                                )
                            }
                        }
                    }
                }
            }
        }
        return selection
    }

    override fun getComponents(componentContainer: ComponentContainer): Any =
        when(mode) {
            7 -> TransportRegistrar.a(componentContainer)
            11 -> FirebaseSessionsRegistrar.e(componentContainer)
            else -> AbtRegistrar.a(componentContainer)
        }

    @Throws(IOException::class)
    override fun readJson(jsonReader: JsonReader): Any = ReportJsonTransform.parseEntry(jsonReader)

    override fun encodeTo(sink: EncodedValue.Sink, value: EncodedValue) {
        sink.accept(value)
    }

    // sRGB transfer curve: converts an encoded component to linear light, keeping its sign.
    override fun gammaDecode(value: Double): Double {
        // Works on the magnitude and copies the sign back at the end, so negative inputs mirror
        // positive ones. For example, 0.02 is below the threshold and uses the linear branch,
        // giving about 0.00155, while -0.5 gives about -0.214.
        val magnitude = if (value < 0.0) -value else value
        return Math.copySign(
            if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
            else magnitude * 0.07739938080495357,
            value
        )
    }

    override fun invoke(listener: PlaybackListener) {
        // Every event kind leaves the listener untouched.
    }

    override fun onSkuDetailsResponse(result: BillingResult, list: MutableList<SkuDetails>?) {
        // Only response code 0 walks the list. A null list with that code throws at the non-null
        // assertion.
        if (result.responseCode == 0) {
            for (details: SkuDetails in list!!) {
                // The SKU is matched ignoring case.
                if (details.sku.equals("primerulerpro", ignoreCase = true)) {
                    details.price.replace(',', '.')
                }
            }
        }
    }

    companion object {
        /**
         * Cuts start characters from the front and count characters from the end. For example,
         * "abcdef" with start 1 and count 2 gives "bcd". It throws if start exceeds length minus
         * count.
         */
        @JvmStatic
        fun trimString(count: Int, start: Int, value: String): String =
            value.substring(start, value.length - count)

        /**
         * Joins the parts in the order left, length, infix, log, right. For example, "a", 3, "/",
         * 4 and "]" give "a3/4]".
         */
        @JvmStatic
        fun concatParts(
            length: Int,
            left: String,
            infix: String,
            log: Int,
            right: String,
        ): String =
            StringBuilder(left).append(length).append(infix).append(log).append(right).toString()

        /**
         * Mutates the caller's builder. The tag is passed on together with the builder's whole
         * content, including any text it already held.
         */
        @JvmStatic
        fun appendAndReport(builder: StringBuilder, text: String, number: Int, tag: String) {
            builder.append(text)
            builder.append(number)
            zzee.c(tag, builder.toString())
        }
    }
}

/*
 * Adapts a Consumer of length units to a Kotlin function and forwards each unit to accept.
 */
package app.dialogs

import androidx.core.util.Consumer
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit as RulerUnit

class UnitSelectionReference(
    private val receiver: Consumer<RulerUnit>,
) : Function1<RulerUnit, Unit> {

    override fun invoke(
        unit: RulerUnit
    ) = receiver.accept(unit)
}

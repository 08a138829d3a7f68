package app.measurement2

/**
 * What tapping a drawn measurement or its delete control does.
 */
class MeasurementItemActions(
    val onClick: () -> Unit,
    val onClickDelete: () -> Unit,
)

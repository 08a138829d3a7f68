package com.alreno.lanberix

import dagger.hilt.android.HiltAndroidApp

/**
 * The Application named in the manifest. Its Hilt base is HiltApplicationBase (no Hilt code
 * generation runs here, so it extends the base directly).
 */
@HiltAndroidApp
class PrimeRulerApp : HiltApplicationBase()

package app.permission

import androidx.lifecycle.ViewModel

/**
 * Base class of [PermissionViewModel].
 */
abstract class BasePermissionViewModel : ViewModel()

/*
 * Empty view model that requestPermission receives by default but never reads.
 */
package app.permission

class PermissionViewModel : BasePermissionViewModel()

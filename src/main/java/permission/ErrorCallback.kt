package permission

/** The permissions that the user refused in one request. */
class ErrorCallback(val deniedPermissions: List<String>)

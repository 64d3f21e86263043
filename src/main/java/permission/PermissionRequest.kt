package permission

/** Runtime permissions a screen asks for, and where the answer goes. */
class PermissionRequest(val permissions: List<String>, val onResult: (Boolean) -> Unit)

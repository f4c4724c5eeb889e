/*
 * Subclasses the AndroidX FileProvider unchanged, giving the app its own provider class.
 */
package vlgr.apimap.zhte.utils

class FileProvider : androidx.core.content.FileProvider()

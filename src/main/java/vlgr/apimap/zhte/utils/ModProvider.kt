/*
 * Reads a bundled JSON asset and turns each entry of its list into a File model; both lookups
 * re-read and re-parse the whole asset on every call.
 */
package vlgr.apimap.zhte.utils

import android.content.Context
import org.json.JSONObject
import vlgr.apimap.zhte.models.File
import java.nio.charset.Charset

class ModProvider(private val context: Context) {
    /**
     * Returns the first File whose fileName matches, or null when none does.
     */
    fun getMod(filename: String) = getAllMods().find { it.fileName == filename }

    private fun createMod(item: JSONObject): File {
        // Each key must be present as a string value, or getString throws JSONException.
        val fileName = item.getString("lupaf2")
        val image = item.getString("lupai1")
        val title = item.getString("lupat3")
        val description = item.getString("lupad4")

        return File(image, title, description, fileName)
    }

    private fun getJson(): String? {
        try {
            val inputStream = context.assets.open("bronze.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, charset("utf-8"))
        } catch (ex: Exception) {
            return null
        }

    }

    fun getAllMods(): ArrayList<File> {
        val fileList = arrayListOf<File>()
        val jsonObject = JSONObject(getJson())
        // A missing list key makes getJSONArray throw rather than return an empty list.
        val jArray = jsonObject.getJSONArray("lupa_list")
        for (i in 0 until jArray.length()) {
            val obj = jArray.getJSONObject(i)
            fileList.add(createMod(obj))
        }
        return fileList
    }
}

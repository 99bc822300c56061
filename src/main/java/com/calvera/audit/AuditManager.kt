package com.calvera.audit

import android.content.Context
import android.util.Log
import com.calvera.audit.data.Idiom2Data
import com.calvera.audit.data.IdiomData
import com.bravavik.android.callback.AuditCallback
import com.bravavik.android.json.GsonHelper
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AuditManager {

    var auditCallback: AuditCallback? = null

    val isEnabled = true

    var allIdioms = ArrayList<IdiomData>()
    var idiom2List = ArrayList<Idiom2Data>()

    var animals = ArrayList<IdiomData>()
    var landscapes = ArrayList<IdiomData>()

    var colors = ArrayList<IdiomData>()
    var appearances = ArrayList<IdiomData>()
    var emotions = ArrayList<IdiomData>()

    var featured = ArrayList<IdiomData>()
    val featuredIds = arrayListOf(1, 2, 11, 12, 21, 22, 31, 32, 41, 42)

    /**
     * The stream is closed only after a successful parse.
     */
    private fun parseIdioms(context: Context, fileName: String): ArrayList<IdiomData> {
        val open = context.assets.open(fileName)
        val list = GsonHelper.fromJson<ArrayList<IdiomData>>(InputStreamReader(open), GsonHelper.listType(IdiomData::class.java))
        open.close()
        return list
    }

    private fun parseIdiom2s(context: Context, fileName: String): ArrayList<Idiom2Data> {
        val open = context.assets.open(fileName)
        val list = GsonHelper.fromJson<ArrayList<Idiom2Data>>(InputStreamReader(open), GsonHelper.listType(Idiom2Data::class.java))
        open.close()
        return list
    }

    /**
     * Case-sensitive substring match; an empty query matches every entry.
     */
    fun searchIdiom2(str: String): ArrayList<Idiom2Data> {
        val data = ArrayList<Idiom2Data>()
        for (idiom2Data in idiom2List) {
            if (idiom2Data.idiom.contains(str)) {
                data.add(idiom2Data)
            }
        }
        return data
    }

    fun setCallback(auditCallback: AuditCallback) {
        this.auditCallback = auditCallback
    }

    /**
     * Parsing runs on IO, while list updates and callBack run on the main thread.
     */
    fun configData(context: Context, callBack: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            Log.d("AuditManager", "configData-start")
            // allIdioms and idiom2List are replaced on each call, but featured and the category
            // lists are only appended to.
            allIdioms = withContext(Dispatchers.IO) {
                parseIdioms(context, "idiom.txt")
            }
            idiom2List = withContext(Dispatchers.IO) {
                parseIdiom2s(context, "idiom2.txt")
            }
            for (data in allIdioms) {
                // Featured entries are picked whatever their category.
                if (featuredIds.contains(data.id)) {
                    featured.add(data)
                }
                // an entry of an unknown category is in no category list
                when (data.category) {
                    "动物" -> {
                        animals.add(data)
                    }
                    "色彩" -> {
                        colors.add(data)
                    }
                    "山水" -> {
                        landscapes.add(data)
                    }
                    "容貌" -> {
                        appearances.add(data)
                    }
                    "情感" -> {
                        emotions.add(data)
                    }
                    else -> {}
                }
            }
            Log.d("AuditManager", "configData-end")
            callBack()
        }
    }
}

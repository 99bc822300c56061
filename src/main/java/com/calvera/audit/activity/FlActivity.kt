/*
 * Lists the idioms of one category, chosen by the Intent's "type" extra, and opens the detail
 * screen for a tapped row. showCategory maps type to one of AuditManager's lists and a title
 * string. It then hands the list to FlListAdapter and wires the adapter's click callback to start
 * CysyActivity.
 */
package com.calvera.audit.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvera.audit.AuditManager
import com.calvera.audit.adapter.FlListAdapter
import com.calvera.audit.data.IdiomData
import com.test.audit_c11_cyxw.R

class FlActivity: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        setContentView(R.layout.activity_fl)
        // A missing extra falls back to 0, which is the animals category.
        val type = intent.getIntExtra("type",0)
        showCategory(type)
    }

    private fun showCategory(type:Int) {
        // These starting values stay in place when type is outside 0 to 4, so an unknown type
        // shows an empty list under a blank title.
        var dataList: ArrayList<IdiomData> = ArrayList()
        var title = ""
        when (type) {
            0 -> {
                dataList = AuditManager.animals
                title = resources.getString(R.string.audit_dw)
            }
            1 -> {
                dataList = AuditManager.landscapes
                title = resources.getString(R.string.audit_ss)
            }
            2 -> {
                dataList = AuditManager.colors
                title = resources.getString(R.string.audit_sc)
            }
            3 -> {
                dataList = AuditManager.appearances
                title = resources.getString(R.string.audit_rm)
            }
            4 -> {
                dataList = AuditManager.emotions
                title = resources.getString(R.string.audit_qg)
            }
        }
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        val adapter = FlListAdapter(dataList)
        // Sends the tapped IdiomData as a Serializable extra with classType 0, the pair
        // CysyActivity reads to choose bindIdiomData.
        adapter.itemClickListener = {            val intent = Intent(this,CysyActivity::class.java)
            intent.putExtra("idiomData", it)
            intent.putExtra("classType", 0)
            startActivity(intent)}
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        // The back arrow only finishes this screen, returning to whichever activity started it.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }
}

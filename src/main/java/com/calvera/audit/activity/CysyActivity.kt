/*
 * Shows the detail screen for one idiom, read from an Intent whose "classType" extra picks which
 * serialized record to expect. Both bind methods fill the same layout views after setContentView
 * has run. The IdiomData path also fills source, synonym and opposite, while the Idiom2Data path
 * fills only the meaning.
 */
package com.calvera.audit.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calvera.audit.data.Idiom2Data
import com.calvera.audit.data.IdiomData
import com.test.audit_c11_cyxw.R

class CysyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the flags to SYSTEM_UI_FLAG_VISIBLE clears any system UI hiding flags left on
        // the window.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        setContentView(R.layout.activity_cysy)
        // A missing or unknown classType (default -1) binds nothing, not even the back button.
        when (intent.getIntExtra("classType",-1)) {
            0 -> {
                // The key must match the caller's extra; FlActivity sends "idiomData" with
                // classType 0.
                val idiomData = intent.getSerializableExtra("idiomData") as IdiomData
                bindIdiomData(idiomData)
            }
            1 -> {
                val idiom2Data = intent.getSerializableExtra("idiom2Data") as Idiom2Data
                bindIdiom2Data(idiom2Data)
            }
        }
    }

    private fun bindIdiomData(idiomData: IdiomData) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Splits idiom into one character per box, so it needs at least four characters or the
        // index throws, and any characters past the fourth are dropped.
        findViewById<TextView>(R.id.tv_1).text = idiomData.idiom[0].toString()
        findViewById<TextView>(R.id.tv_2).text = idiomData.idiom[1].toString()
        findViewById<TextView>(R.id.tv_3).text = idiomData.idiom[2].toString()
        findViewById<TextView>(R.id.tv_4).text = idiomData.idiom[3].toString()
        findViewById<TextView>(R.id.tv_sy).text = idiomData.definition
        findViewById<TextView>(R.id.tv_cc).text = idiomData.source
        findViewById<TextView>(R.id.tv_jyc).text = idiomData.synonym
        findViewById<TextView>(R.id.tv_fyc).text = idiomData.opposite
    }

    private fun bindIdiom2Data(idiom2Data: Idiom2Data) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_1).text = idiom2Data.idiom[0].toString()
        findViewById<TextView>(R.id.tv_2).text = idiom2Data.idiom[1].toString()
        findViewById<TextView>(R.id.tv_3).text = idiom2Data.idiom[2].toString()
        findViewById<TextView>(R.id.tv_4).text = idiom2Data.idiom[3].toString()
        findViewById<TextView>(R.id.tv_sy).text = idiom2Data.des
    }


}

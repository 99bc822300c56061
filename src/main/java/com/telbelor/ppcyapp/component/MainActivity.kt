package com.telbelor.ppcyapp.component

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.calvera.audit.AuditManager
import com.calvera.audit.fragment.CycxFragment
import com.calvera.audit.fragment.CyflFragment
import com.telbelor.ppcyapp.R
import com.telbelor.ppcyapp.application.MyApplication

/**
 * The launcher screen: the search fragment above the category fragment.
 */
class MainActivity : FragmentActivity() {

    companion object {
        // AuditManager.configData appends to its lists on every call, so it runs once per process.
        private var dataLoaded = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        MyApplication.instance?.initAll()
        if (dataLoaded) {
            showFragments()
        } else {
            AuditManager.configData(this) {
                dataLoaded = true
                showFragments()
            }
        }
    }

    private fun showFragments() {
        if (isFinishing || isDestroyed) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_cycx, CycxFragment())
            .replace(R.id.fl_cyfl, CyflFragment())
            .commitAllowingStateLoss()
    }
}

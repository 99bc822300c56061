/*
 * Shows five category tiles, and tapping one opens FlActivity with an integer "type" extra saying
 * which tile was tapped.
 */
package com.calvera.audit.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.calvera.audit.activity.FlActivity
import com.test.audit_c11_cyxw.R

class CyflFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cyfl, container, false)
    }

    /**
     * The listeners are attached here because the tiles exist only after onCreateView has inflated
     * the layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tiles map to types in order: rl_dwp 0, rl_ssp 1, rl_scp 2, rl_rmp 3, rl_qgp 4.
        requireView().findViewById<RelativeLayout>(R.id.rl_dwp).setOnClickListener {
            startFlActivity(0)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_ssp).setOnClickListener {
            startFlActivity(1)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_scp).setOnClickListener {
            startFlActivity(2)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_rmp).setOnClickListener {
            startFlActivity(3)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_qgp).setOnClickListener {
            startFlActivity(4)
        }
    }

    /**
     * The "type" key must match the key FlActivity reads.
     */
    private fun startFlActivity(type:Int) {
        val intent = Intent(context, FlActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
    }
}

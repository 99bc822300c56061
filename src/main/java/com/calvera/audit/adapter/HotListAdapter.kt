/*
 * Renders IdiomData records as item_hot rows showing only the idiom text, and hands the tapped
 * record to itemClickListener.
 */
package com.calvera.audit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvera.audit.data.IdiomData
import com.test.audit_c11_cyxw.R

class HotListAdapter(private val mDataList:ArrayList<IdiomData>) :
    RecyclerView.Adapter<HotListAdapter.ViewHolder>() {

    /**
     * No-op until assigned. It is read at tap time, so a later assignment also covers rows already
     * on screen.
     */
    var itemClickListener : (item : IdiomData)->Unit = {}
    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDataList[position]
        holder.tv_cy.text = item.idiom
        // Set on every bind because rows are recycled, so each click carries the record at that
        // row's current position.
        holder.itemView.setOnClickListener {
            itemClickListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hot, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tv_cy =  itemView.findViewById<TextView>(R.id.tv_cy)
    }
}

/*
 * Shows IdiomData records as item_fl rows with the idiom and its definition. It passes the tapped
 * record to itemClickListener, which FlActivity uses to open the detail screen.
 */
package com.calvera.audit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvera.audit.data.IdiomData
import com.test.audit_c11_cyxw.R

class FlListAdapter(private val mDataList:ArrayList<IdiomData>) :
    RecyclerView.Adapter<FlListAdapter.ViewHolder>() {

    var itemClickListener : (item : IdiomData)->Unit = {}
    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDataList[position]
        holder.tv_cy.text = item.idiom
        holder.tv_sy.text = item.definition
        // The listener is replaced on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener {
            itemClickListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fl, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once when the row view is inflated, so binding does not search the view tree
         * again.
         */
        var tv_sy =  itemView.findViewById<TextView>(R.id.tv_sy)
        var tv_cy =  itemView.findViewById<TextView>(R.id.tv_cy)
    }
}

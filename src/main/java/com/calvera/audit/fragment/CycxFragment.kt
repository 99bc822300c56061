/*
 * Shows a three-column grid of featured idioms and swaps it for a one-column list of search
 * results as the user types or taps the search icon. Each search cancels the previous one and
 * launches a coroutine on the main thread. That coroutine reads the search box, runs
 * AuditManager.searchIdiom2 on the IO dispatcher, then toggles between the list and the no-result
 * panel. An empty query brings the grid back. Tapping any item opens CysyActivity with the item
 * and a classType: 0 for featured entries, 1 for search results.
 */
package com.calvera.audit.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvera.audit.AuditManager
import com.calvera.audit.activity.CysyActivity
import com.calvera.audit.adapter.CxListAdapter
import com.calvera.audit.adapter.HotListAdapter
import com.calvera.audit.data.Idiom2Data
import com.calvera.audit.data.IdiomData
import com.test.audit_c11_cyxw.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CycxFragment : Fragment() {
    // The running search: a newer search or the end of the view cancels it.
    private var searchJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cycx, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchJob?.cancel()
    }

    private fun initView() {
        initHotList()
        initSearch()
    }

    private fun initHotList() {
        // The grid layout manager is set again on every call because initSearchList replaces it
        // with a linear one, and doSearch calls this method to restore the grid.
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = GridLayoutManager(context,3)
        val adapter = HotListAdapter(AuditManager.featured)
        // Featured items go under the "idiomData" key with classType 0. Search results use
        // "idiom2Data" with 1, so the key and number must change together.
        adapter.itemClickListener = {
            val intent = Intent(context, CysyActivity::class.java)
            intent.putExtra("idiomData", it)
            intent.putExtra("classType", 0)
            startActivity(intent)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }

    private fun initSearch(){
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            doSearch()
        }
        requireView().findViewById<EditText>(R.id.et_search).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This fires on every edit, including deletions, so each keystroke starts a search and
            // only the latest survives the cancel in doSearch.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                doSearch()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }


    private fun doSearch() {

        // Cancelling first keeps a slower, older search from overwriting newer results. For
        // example, typing "a" then "ab" quickly drops the "a" result when its coroutine resumes
        // from withContext.
        searchJob?.cancel()
        // The main dispatcher is needed because every step outside withContext reads or changes
        // views.
        searchJob = GlobalScope.launch(Dispatchers.Main) {
            // The text is read when the coroutine runs, not when the edit happened, so it always
            // reflects the box's current contents.
            val searchText = requireView().findViewById<EditText>(R.id.et_search).text.toString()
            // An empty query skips the lookup entirely, shows the list and rebuilds the featured
            // grid.
            if(searchText.isEmpty()){
                requireView().findViewById<RecyclerView>(R.id.rv_list).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_no_result).visibility = View.GONE
                initHotList()
                return@launch
            }
            // the lookup runs off the main thread
            val list = withContext(Dispatchers.IO){
                AuditManager.searchIdiom2(searchText)
            }
            // With no matches, the previous adapter stays attached but hidden behind the no-result
            // panel.
            if(list.isEmpty()){
                requireView().findViewById<RecyclerView>(R.id.rv_list).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_no_result).visibility = View.VISIBLE
            }else{
                requireView().findViewById<RecyclerView>(R.id.rv_list).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_no_result).visibility = View.GONE
                initSearchList(list)
            }
        }


    }

    /**
     * Each search switches to one column and attaches a fresh adapter instead of updating the old
     * one.
     */
    private fun initSearchList(list: ArrayList<Idiom2Data>) {
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(context)
        val adapter = CxListAdapter(list)
        adapter.itemClickListener = {
            val intent = Intent(context, CysyActivity::class.java)
            intent.putExtra("idiom2Data", it)
            intent.putExtra("classType", 1)
            startActivity(intent)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }
}

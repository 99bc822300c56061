/*
 * Robolectric tests that drive the idiom screens end to end: MainActivity with its featured grid,
 * search box and five category rows; FlActivity category lists; and CysyActivity details. Expected
 * content is computed from the same idiom.txt and idiom2.txt assets, so screens are compared with
 * the data rather than with fixed text. Navigation is checked by reading the next started intent
 * and building that activity by hand. UI work goes through TestSupport.onMain, and waits use
 * waitUntil. restore lets a test undo a global change in tearDown.
 */
package com.calvera.audit

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.AssetManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvera.audit.activity.CysyActivity
import com.calvera.audit.activity.FlActivity
import com.calvera.audit.adapter.CxListAdapter
import com.calvera.audit.adapter.HotListAdapter
import com.calvera.audit.data.Idiom2Data
import com.calvera.audit.data.IdiomData
import com.google.gson.Gson
import com.telbelor.ppcyapp.TestSupport
import com.telbelor.ppcyapp.TestSupport.onMain
import com.telbelor.ppcyapp.TestSupport.waitUntil
import com.telbelor.ppcyapp.component.MainActivity
import com.test.audit_c11_cyxw.R
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IdiomScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app's own assets parsed as arrays: idiom.txt feeds the featured and category lists, and
     * idiom2.txt feeds the search.
     */
    private val idioms = Gson().fromJson(app.assets.open("idiom.txt").reader(), Array<IdiomData>::class.java).toList()
    private val idioms2 = Gson().fromJson(app.assets.open("idiom2.txt").reader(), Array<Idiom2Data>::class.java).toList()
    /**
     * Filtering keeps asset order, which matters because grid items are compared one by one.
     */
    private val featured = idioms.filter { it.id in AuditManager.featuredIds }
    /**
     * Category names by type index 0 to 4, matched by position to the row views in rows.
     */
    private val categories = listOf("动物", "山水", "色彩", "容貌", "情感")
    private val rows = listOf(R.id.rl_dwp, R.id.rl_ssp, R.id.rl_scp, R.id.rl_rmp, R.id.rl_qgp)
    /**
     * Eight detail fields: the idiom's four characters, then definition, source, synonym and
     * opposite.
     */
    private val detailIds = listOf(R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_sy, R.id.tv_cc, R.id.tv_jyc, R.id.tv_fyc)
    /**
     * Set by a test that changes global state and run by tearDown; by default it does nothing.
     */
    private var restore = {}

    @After
    fun tearDown() = restore()

    private fun list(a: Activity): RecyclerView? = a.findViewById(R.id.rv_list)
    /**
     * Settled means at least one child is laid out and no layout is pending, so child views can be
     * read.
     */
    private fun settled(rv: RecyclerView?) = rv != null && rv.childCount > 0 && !rv.isLayoutRequested
    /**
     * Reads only attached children, which on a long list can be fewer than the adapter's items.
     */
    private fun texts(rv: RecyclerView, id: Int) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() }
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun shown(a: Activity) = detailIds.map { text(a, it) }
    /**
     * Example: idiom 一二三四 gives 一, 二, 三, 四 followed by the four text fields, eight strings in
     * detailIds order.
     */
    private fun expected(d: IdiomData) = d.idiom.map { "$it" } + listOf(d.definition, d.source, d.synonym, d.opposite)
    /**
     * Click listeners run on the main looper; a null view fails here with an exception.
     */
    private fun click(v: View?) = onMain { v!!.performClick() }

    /**
     * Returns after the grid's first layout, by which point the featured data has loaded.
     */
    private fun startMain() = TestSupport.start(MainActivity::class.java).get().also { a -> waitUntil { settled(list(a)) } }

    private fun <A : Activity> next(from: Activity, cls: Class<A>): A {
        // Takes the intent the activity started and checks its target class; the target is then
        // built with that intent to see what it shows.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return onMain { Robolectric.buildActivity(cls, intent).setup().get() }
    }

    @Test
    fun mainShowsFeaturedGridAndCategoryRows() {
        val a = startMain()
        val grid = list(a)!!
        // The featured grid has three columns.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(featured.size, grid.adapter!!.itemCount)
        assertEquals(featured.map { it.idiom }, texts(grid, R.id.tv_cy))
        assertEquals(categories, rows.map { (a.findViewById<ViewGroup>(it).getChildAt(0) as TextView).text.toString() })
    }

    @Test
    fun featuredIdiomOpensItsDetailAndBackCloses() {
        val a = startMain()
        // Child 1 is the second featured idiom, so the detail screen should show featured[1].
        click(list(a)!!.getChildAt(1))
        val detail = next(a, CysyActivity::class.java)
        assertEquals(expected(featured[1]), shown(detail))
        click(detail.findViewById(R.id.iv_back))
        // Back only finishes the detail screen.
        assertTrue(detail.isFinishing)
    }

    @Test
    fun searchListsMatchesOpensOneAndFallsBack() {
        val a = startMain()
        val rv = list(a)!!
        val box = a.findViewById<EditText>(R.id.et_search)
        val none = a.findViewById<View>(R.id.ll_no_result)
        // Search matches idiom2 entries that contain the typed text, in asset order.
        val hits = idioms2.filter { "心" in it.idiom }
        onMain { box.setText("心") }
        // Typing alone runs the search: the adapter becomes CxListAdapter without the button being
        // pressed.
        waitUntil { rv.adapter is CxListAdapter && settled(rv) }
        // Results show as a linear list, not a grid.
        assertFalse(rv.layoutManager is GridLayoutManager)
        assertEquals(hits.map { it.idiom }, texts(rv, R.id.tv_cy))
        assertEquals(hits.map { it.des }, texts(rv, R.id.tv_sy))
        // Pressing the search button installs a new adapter; waiting for the identity to change
        // shows the click took effect.
        val old = rv.adapter
        click(a.findViewById(R.id.iv_search))
        waitUntil { rv.adapter !== old && settled(rv) }
        click(rv.getChildAt(0))
        // idiom2 entries carry only a description, so source, synonym and opposite show empty.
        assertEquals(hits[0].idiom.map { "$it" } + listOf(hits[0].des, "", "", ""), shown(next(a, CysyActivity::class.java)))

        // With no match, the list is hidden and the no-result view is shown.
        onMain { box.setText("xyz") }
        waitUntil { rv.visibility == View.GONE && none.visibility == View.VISIBLE }
        // Clearing the box brings back the featured list through HotListAdapter.
        onMain { box.setText("") }
        waitUntil { rv.adapter is HotListAdapter }
        assertEquals(View.VISIBLE to View.GONE, rv.visibility to none.visibility)
        waitUntil { settled(rv) }
        assertEquals(featured.map { it.idiom }, texts(rv, R.id.tv_cy))
    }

    @Test
    fun leavingTheScreenDuringASearchDoesNotCrash() {
        // Crashes on any thread are collected instead of ending the run; restore puts the old
        // handler back.
        val old = Thread.getDefaultUncaughtExceptionHandler()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        restore = { Thread.setDefaultUncaughtExceptionHandler(old) }
        val controller = TestSupport.start(MainActivity::class.java)
        waitUntil { settled(list(controller.get())) }
        // The search is posted by setText, and the activity is destroyed in the same main-thread
        // turn, before that search has run.
        onMain {
            controller.get().findViewById<EditText>(R.id.et_search).setText("心")
            controller.pause().stop().destroy()
        }
        onMain {} // after the search that setText posted
        // Any exception from the posted search reaching the destroyed activity would be in
        // crashes.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun categoryRowsOpenTheirListsAndDetails() {
        val a = startMain()
        // type is the row index, which is also the type extra FlActivity receives and the index
        // into categories.
        rows.forEachIndexed { type, row ->
            click(a.findViewById(row))
            val fl = next(a, FlActivity::class.java)
            val rv = list(fl)!!
            waitUntil { settled(rv) }
            // A category list shows the idioms of that category in asset order, each with its
            // definition.
            val items = idioms.filter { it.category == categories[type] }
            assertEquals(type, fl.intent.getIntExtra("type", -1))
            assertEquals(categories[type], text(fl, R.id.tv_title))
            assertEquals(items.map { it.idiom }, texts(rv, R.id.tv_cy))
            assertEquals(items.map { it.definition }, texts(rv, R.id.tv_sy))
            click(rv.getChildAt(0))
            // The first list item opens the detail for items[0].
            assertEquals(expected(items[0]), shown(next(fl, CysyActivity::class.java)))
            // Back finishes FlActivity; the loop then clicks the next row on the still-open main
            // screen.
            click(fl.findViewById(R.id.iv_back))
            assertTrue(fl.isFinishing)
        }
    }

    @Test
    fun dataLoadsOnceAndUnknownExtrasShowNothing() {
        startMain()
        // The second start reuses the loaded lists, so the grid shows each featured idiom once,
        // without duplicates.
        assertEquals(featured.size, list(startMain())!!.adapter!!.itemCount)
        assertEquals(featured, AuditManager.featured)
        with(AuditManager) {
            // Each category list equals the assets filtered by that category, with nothing added
            // twice.
            assertEquals(categories.map { c -> idioms.filter { it.category == c } }, listOf(animals, landscapes, colors, appearances, emotions))
        }

        // Type 5 is past the last category index, 4, so FlActivity shows an empty title and an
        // empty list.
        val fl = onMain { Robolectric.buildActivity(FlActivity::class.java, Intent(app, FlActivity::class.java).putExtra("type", 5)).setup().get() }
        assertEquals("", text(fl, R.id.tv_title))
        assertEquals(0, list(fl)!!.adapter!!.itemCount)

        // Without extras, every detail field is empty and back has no click listener.
        val detail = onMain { Robolectric.buildActivity(CysyActivity::class.java).setup().get() }
        assertEquals(List(8) { "" }, shown(detail))
        assertFalse(detail.findViewById<View>(R.id.iv_back).hasOnClickListeners())
    }

    @Test
    fun configDataSortsPastAnUnknownCategory() {
        // Reflectively takes AuditManager's static ArrayList fields other than featuredIds, the
        // lists configData fills, so the test can swap them out.
        val fields = AuditManager::class.java.declaredFields
            .filter { it.type == ArrayList::class.java && it.name != "featuredIds" }.onEach { it.isAccessible = true }
        val saved = fields.map { it.get(null) }
        // Puts the real lists back after the test, so later tests still see loaded data.
        restore = { fields.forEachIndexed { i, f -> f.set(null, saved[i]) } }
        // Starts from empty lists, so only the zip's data appears afterwards.
        fields.forEach { it.set(null, ArrayList<Any>()) }

        // Ids 1 and 2 are featured, 5 and 13 not; 2 is of an unknown category, and 13 comes after it.
        val data = listOf(1 to "动物", 5 to "动物", 2 to "神话", 13 to "山水").map { (id, c) -> IdiomData(id, "一二三四", "", "", "", "", c) }
        // Writes a zip with assets/idiom.txt holding data and an empty assets/idiom2.txt.
        val zip = File.createTempFile("assets", ".zip").apply { deleteOnExit() }
        ZipOutputStream(zip.outputStream()).use { z ->
            mapOf("idiom.txt" to Gson().toJson(data), "idiom2.txt" to "[]").forEach { (name, json) ->
                z.putNextEntry(ZipEntry("assets/$name"))
                z.write(json.toByteArray())
            }
        }
        // AssetManager's constructor and addAssetPath are not public API, so they are reached
        // through reflection.
        val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, zip.path)
        var done = false
        // The ContextWrapper substitutes the zip's assets, so configData reads its idioms from
        // getAssets.
        AuditManager.configData(object : ContextWrapper(app) {
            override fun getAssets() = assets
        }) { done = true }
        // The callback may arrive later, so the test waits for it.
        waitUntil { done }
        // Featured is chosen by id regardless of category, so id 2 is kept despite its unknown
        // category.
        assertEquals(listOf(1, 2), AuditManager.featured.map { it.id })
        assertEquals(listOf(1, 5), AuditManager.animals.map { it.id })
        // Sorting continues past the unknown category, so id 13, read after it, still lands in
        // landscapes.
        assertEquals(listOf(13), AuditManager.landscapes.map { it.id })
    }
}

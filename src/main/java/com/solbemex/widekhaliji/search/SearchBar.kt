/*
 * A search field built as a compound view: it inflates its layout into itself and switches between
 * a top layer showing the hint and a bottom layer holding the text input. Tapping the bar swaps to
 * the input and opens the soft keyboard. The delete button clears the text, swaps back and closes
 * the keyboard. Text changes reach a caller-supplied QueryChangedListener after every edit.
 */
package com.solbemex.widekhaliji.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.solbemex.widekhaliji.R

/**
 * ctx is kept as a field because showing and hiding the keyboard look up the input method service
 * through it.
 */
class SearchBar(private val ctx: Context, attrs: AttributeSet) : RelativeLayout(ctx, attrs){

    // views
    private var searchBarRelativeLayout: RelativeLayout? = null
    private var searchBarEditText: EditText? = null
    private var searchBarBottomLayer: RelativeLayout? = null
    private var searchBarTopLayer: LinearLayout? = null
    private var deleteQueryButton: ImageView? = null
    private var searchHintTextView: TextView? = null

    // binding
    init {
        // Inflation must come first: bindViews looks the children up, and both listener setters
        // use the bound views.
        inflateView(this.ctx)
        setSearchLayoutListener()
        setDeleteQueryButtonListener()
    }

    private fun inflateView(context: Context) {
        val inflater : LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.search_bar_component, this)
        bindViews()
    }

    private fun bindViews() {
        // Each cast throws if the inflated layout lacks the id or holds a different view type
        // there.
        searchBarRelativeLayout = findViewById<View>(R.id.search_bar_relative_layout) as RelativeLayout
        searchBarEditText = findViewById<View>(R.id.search_bar_edit_text) as EditText
        searchBarBottomLayer = findViewById<View>(R.id.search_bar_bottom_layer) as RelativeLayout
        searchBarTopLayer = findViewById<View>(R.id.search_bar_top_layer) as LinearLayout
        deleteQueryButton = findViewById<View>(R.id.delete_query_button) as ImageView
        searchHintTextView = findViewById<View>(R.id.search_bar_search_hint) as TextView
    }

    // set listener for search layout
    private fun setSearchLayoutListener() {
        // Tapping the container opens the input even when it is already open, which just refocuses
        // it.
        searchBarRelativeLayout!!.setOnClickListener {
            showSearchQuery()
        }
    }

    private fun showSearchQuery() {
        searchBarTopLayer?.visibility = View.GONE
        searchBarBottomLayer?.visibility = View.VISIBLE
        // Focus is requested before the keyboard is shown so the keyboard attaches to this input.
        searchBarEditText?.requestFocus()
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(searchBarEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideSearchQuery() {
        searchBarTopLayer?.visibility = View.VISIBLE
        searchBarBottomLayer?.visibility = View.GONE
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard with no extra conditions, using the input's window token.
        imm.hideSoftInputFromWindow(searchBarEditText?.windowToken, 0)
    }

    // set listener on delete button
    private fun setDeleteQueryButtonListener() {
        deleteQueryButton?.setOnClickListener {
            // Clearing first fires afterTextChanged, so the listener gets an empty query before
            // the layers swap back.
            searchBarEditText?.setText("")
            hideSearchQuery()
        }
    }

    // set listener for search query
    fun setQueryChangedListener(listener: QueryChangedListener){
        // Each call adds another watcher without removing earlier ones, so every registered
        // listener receives each change.
        searchBarEditText?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Called after each edit with the full current text, not just the changed part.
                listener.newQuery(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    // set search hint
    fun setHint(hint: String) {
        // Sets the hint shown in the top layer, which is visible while the input is closed.
        searchHintTextView?.text = hint
    }

    // interface
    interface QueryChangedListener {
        fun newQuery(query: String)
    }
}

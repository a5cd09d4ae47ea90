package com.pelromex.ftvnews

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.pelromex.api.MMAPI
import com.pelromex.api.dto.MDNewsCategory
import com.pelromex.ftvnews.databinding.ViewHomeImageMenuBinding
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The strip of news categories in the real-time page header. A tap opens that category's news
 * list, as a category banner does.
 */
class HomeRecyclerViewAdapter(private val mActivity: Activity) :
    RecyclerView.Adapter<HomeRecyclerViewAdapter.ViewHolder>() {

    private var mCategories: List<MDNewsCategory> = ArrayList()

    /**
     * Reloads the categories. A failed request is only logged and keeps the current ones.
     */
    fun loadData() {
        MMAPI.getInstance().getNewsCategory_()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ categories: List<MDNewsCategory> ->
                mCategories = ArrayList(categories)
                notifyDataSetChanged()
            }) { e -> Logger.e(e, "") }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ViewHomeImageMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = mCategories[position]
        holder.binding.textView.text = category.title
        holder.itemView.setOnClickListener { MMSortedNewsListActivity.start(mActivity, category) }
    }

    override fun getItemCount(): Int = mCategories.size

    class ViewHolder(val binding: ViewHomeImageMenuBinding) : RecyclerView.ViewHolder(binding.root)
}

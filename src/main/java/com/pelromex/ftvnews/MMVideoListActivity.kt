/*
 * Shows a video news list for one category passed in through an Intent. start() puts the category
 * in as an extra, and onCreate reads it back. onCreate then sets up a toolbar whose close icon
 * acts as back, shows the category title in place of the logo, and adds the list fragment tagged
 * with the category id.
 */
package com.pelromex.ftvnews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.pelromex.api.dto.MDNewsCategory
import com.pelromex.ftvnews.databinding.ActivityNewPageBinding

class MMVideoListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNewPageBinding

    companion object {

        val EXTRA_DATA = "EXTRA_DATA"

        @JvmStatic
        fun start(context: Context, category: MDNewsCategory) {
            val intent = Intent(context, MMVideoListActivity::class.java)
            intent.putExtra(EXTRA_DATA, category)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Set after enabling the up button, so this drawable replaces the default arrow.
        binding.toolbar.setNavigationIcon(R.drawable.close)

        // On recreation the fragment manager restores the existing fragment, so adding here again
        // would stack a second list.
        if (savedInstanceState == null) {
            // The cast throws if the extra is absent or of another type, so the activity must be
            // started through start().
            val category: MDNewsCategory = intent.getSerializableExtra(EXTRA_DATA) as MDNewsCategory
            val tag: String = category.iD
            binding.imageViewLogo.visibility = View.GONE
            binding.textViewTitle.visibility = View.VISIBLE
            binding.textViewTitle.text = category.title
            val fragmentVideoList: Fragment = MMFragmentVideoNewsList.newInstance(category)
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragmentVideoList, tag)
                .commit()
        }
    }
}

/*
 * Screen that lists the news of one category. start passes the MDNewsCategory to the activity as
 * an intent extra. onCreate sets up a toolbar with a close icon that goes back, and hides the logo
 * so the category title shows in its place. On first creation it adds MMFragment1SortedNewsList to
 * the container, with the category's iD as the fragment tag. This screen does not draw
 * edge-to-edge or handle window insets.
 */
package com.pelromex.ftvnews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.pelromex.api.dto.MDNewsCategory
import com.pelromex.ftvnews.databinding.ActivityNewPageBinding

class MMSortedNewsListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNewPageBinding

    companion object {
        val EXTRA_DATA = "EXTRA_DATA"
        @JvmStatic
        fun start(context: Context, category: MDNewsCategory) {
            val intent: Intent = Intent(context, MMSortedNewsListActivity::class.java)
            intent.putExtra(EXTRA_DATA, category)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNewPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar( binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setTitle("")
       binding.toolbar.setNavigationOnClickListener({ v: View? -> onBackPressed() })
        binding.toolbar.setNavigationIcon(R.drawable.close)

        // After a restore, the fragment manager brings back the fragment, so it is added only on
        // first creation.
        if (savedInstanceState == null) {
            val mdNewsCategory: MDNewsCategory = getIntent().getSerializableExtra(EXTRA_DATA) as MDNewsCategory
            val id= mdNewsCategory.iD
            binding.imageViewLogo.setVisibility(View.GONE)
            binding.textViewTitle.setVisibility(View.VISIBLE)
            binding.textViewTitle.text =mdNewsCategory.title
            val fragment:MMFragment1SortedNewsList= MMFragment1SortedNewsList.newInstance(mdNewsCategory)
            getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment,id).commit()
        }
    }
}

/*
 * Screen that shows the news list of one project plan, opened from a click in the plan list. start
 * puts the plan into the intent, logs the plan's title through MMEventLogger and launches the
 * activity. onCreate lays the screen out edge-to-edge with a toolbar that has a close icon and
 * pads the root layout by the system bar insets. On first creation it reads the plan back, shows
 * its title, and adds MMFragment3ProjPlanNewsList to the container with the plan's sN as the
 * fragment tag.
 */
package com.pelromex.ftvnews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.pelromex.api.dto.MDProjPlan
import com.pelromex.even.MMEventLogger
import com.pelromex.ftvnews.databinding.ActivityNewPageBinding

class MMProjPlaneNewsListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNewPageBinding
    companion object {
        val EXTRA_DATA = "EXTRA_DATA"
        fun start(context: Context, projPlan: MDProjPlan) {
            val intent: Intent = Intent(context, MMProjPlaneNewsListActivity::class.java)
            // The plan travels as a Serializable extra, and onCreate reads it back with
            // getSerializableExtra.
            intent.putExtra(EXTRA_DATA, projPlan)
            MMEventLogger.getInstance().log專題名稱(projPlan.title, null)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because content is drawn behind the system bars, setupInsets must pad the root layout;
        // without that padding, content would sit under the status bar and the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityNewPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar( binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setTitle("")
       binding.toolbar.setNavigationOnClickListener({ v: View? -> onBackPressed() })
        binding.toolbar.setNavigationIcon(R.drawable.close)

        setupInsets()

        // Only on first creation: after a restore, the fragment manager brings back the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // The non-null cast expects the extra that start puts in, and it throws if that extra
            // is missing.
            val projPlan: MDProjPlan = getIntent().getSerializableExtra(EXTRA_DATA) as MDProjPlan
            val id= projPlan.sN
            binding.imageViewLogo.setVisibility(View.GONE)
            binding.textViewTitle.setVisibility(View.VISIBLE)
            binding.textViewTitle.text ="專題："+projPlan.title
            val fragment:MMFragment3ProjPlanNewsList= MMFragment3ProjPlanNewsList.newInstance(projPlan)
            getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment,id).commit()
        }
    }

    private fun setupInsets() {
        // Apply window insets to root layout for edge-to-edge support
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            // Returning CONSUMED stops the insets from reaching child views, so they are not
            // padded a second time.
            WindowInsetsCompat.CONSUMED
        }
    }
}

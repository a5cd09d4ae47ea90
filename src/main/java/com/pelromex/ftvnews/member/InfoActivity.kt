/*
 * Hosts the member profile screens edge to edge and ties the toolbar's options menu to the
 * navigation state. onCreate sets up the insets, the toolbar and the nav controller in that order.
 * Each destination change invalidates the menu, so onPrepareOptionsMenu shows the account item
 * only on the profile screen, and selecting that item navigates on from there.
 */
package com.pelromex.ftvnews.member

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pelromex.ftvnews.R
import com.pelromex.ftvnews.databinding.ActivityInfoBinding

/**
 * Member profile screens. The layout's NavHostFragment runs nav_graph_info, which starts at
 * InfoFragment and also holds the account and change-password screens; the profile's options
 * menu (帳號設定) leads on to the account screen.
 */
class InfoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInfoBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is drawn under the system bars; setupInsets pads the root back out of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupInsets()

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left_blue_24dp)
        // The nav host is the default one, so back first leaves the account screens, then the
        // activity.
        binding.toolbar.setNavigationOnClickListener(View.OnClickListener { onBackPressedDispatcher.onBackPressed() })
        supportActionBar?.title = ""

        // onPrepareOptionsMenu and onOptionsItemSelected read navController, so it is assigned
        // here in onCreate. The cast assumes nav_host_fragment is a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.addOnDestinationChangedListener { _, _, _ -> invalidateOptionsMenu() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.info, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // A null current destination hides the item as well.
        menu.findItem(R.id.action_account).isVisible = navController.currentDestination?.id == R.id.infoFragment
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_account) {
            navController.navigate(R.id.action_infoFragment_to_accountFragment)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The padding takes all four bar insets, and returning CONSUMED keeps them from
            // reaching child views.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }
}

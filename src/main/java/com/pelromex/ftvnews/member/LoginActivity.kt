/*
 * Hosts the login navigation graph and picks its first screen from two stored flags: the recommend
 * screen if it has not been shown, else the intro screen if that has not, else the graph's own
 * start. It draws edge to edge, padding the root by the system-bar insets, and shows the app bar
 * only on destinations whose arguments set ShowAppBar to true.
 */
package com.pelromex.ftvnews.member

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.NavHostFragment
import com.pelromex.api.MMFavor
import com.pelromex.ftvnews.R
import com.pelromex.ftvnews.databinding.ActivityLoginBinding

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars; setupInsets then pads the root so views stay
        // clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupInsets()

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navInflater = navHostFragment.navController.navInflater
        val navController = navHostFragment.navController

        //導頁直接選相對應Fragment
        if(!MMFavor.getInstance().setting.isRecommendAlreadyShow ) {
            // Recommend is checked first, so when both flags are false the recommend screen wins;
            // assigning the re-inflated graph replaces the host's default one so the new start
            // destination takes effect.
            val graph = navInflater.inflate(R.navigation.nav_graph_login)
            graph.setStartDestination(R.id.recommendFragment)
            navController.graph = graph
        }
        else if(!MMFavor.getInstance().setting.isIntroAlreadyShow ) {
            val graph = navInflater.inflate(R.navigation.nav_graph_login)
            graph.setStartDestination(R.id.introFragment)
            navController.graph = graph
        }

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left_blue_24dp)
        binding.toolbar.setNavigationOnClickListener(View.OnClickListener { onBackPressedDispatcher.onBackPressed() })
        supportActionBar?.title = ""

        // getBoolean defaults to false, so a destination without ShowAppBar, or with null args,
        // hides the app bar.
        navController.addOnDestinationChangedListener { _, _, args ->
            binding.appbarLayout.visibility = if (args?.getBoolean("ShowAppBar", false) == true) View.VISIBLE else View.GONE
        }
    }



    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding by the bar insets keeps views out from under the status and navigation bars;
            // returning CONSUMED stops the insets reaching child views.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

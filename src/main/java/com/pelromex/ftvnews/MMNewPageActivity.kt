/*
 * Shows a single full-screen page for one MMMenuItem. start serializes the item into the
 * EXTRA_MENU extra; onCreate reads it back, shows its name in the toolbar title and picks a
 * fragment from its menuId. Ids above 99 select a dedicated fragment for a fixed menu, and lower
 * ids open MMFragmentSubMenuFrame with the item's cateType and menuId. The chosen fragment goes
 * into R.id.container, tagged with the menuId as text. Because the window is drawn edge to edge,
 * setupInsets pads the root layout by the system-bar insets.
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
import androidx.fragment.app.Fragment
import com.pelromex.ftvnews.databinding.ActivityNewPageBinding
import com.orhanobut.logger.Logger

class MMNewPageActivity : AppCompatActivity() {

    companion object {
        val EXTRA_MENU = "EXTRA_MENU"

       /**
        * The item must be non-null here, because onCreate casts the extra back to MMMenuItem
        * without a null check.
        */
       fun start(context: Context, menuItem: MMMenuItem) {
            val intent = Intent(context, MMNewPageActivity::class.java)
            intent.putExtra(EXTRA_MENU, menuItem)

            context.startActivity(intent)
        }


    }

    private lateinit var binding: ActivityNewPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With decor fitting off, content draws behind the system bars; setupInsets restores the
        // spacing as padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityNewPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupInsets()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        // The navigation icon, which is replaced by a close icon below, acts as back.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.toolbar.setNavigationIcon(R.drawable.close)

        // Fragment setup runs only on a fresh launch. After recreation, the fragment manager
        // restores the earlier fragment itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
           // A missing extra, or one of another type, makes this cast throw, so callers should go
           // through start.
           val menuItem = intent.getSerializableExtra(EXTRA_MENU) as MMMenuItem
            // For example, MENU_ID_FIXED_MENU_PROGRAM_TIME gives the tag "109".
            val titleFragmentTag = menuItem.menuId.toString()

            binding.imageViewLogo.visibility = View.GONE
            binding.textViewTitle.visibility = View.VISIBLE
            Logger.d(menuItem.menuId)
            binding.textViewTitle.text = menuItem.name

            // Reuse the fragment already attached under this tag, if any
            val existingFragment = supportFragmentManager.findFragmentByTag(titleFragmentTag)
            if (existingFragment == null) {
                val fragment: Fragment?  = when{
                    // For example, menuId 112 maps to MMFragmentSettings, while menuId 7 takes the
                    // outer else and builds MMFragmentSubMenuFrame.newInstance(cateType, 7). A
                    // fixed id with no branch, such as 113 or 120, yields null, so nothing is
                    // added and only the title shows.
                    menuItem.menuId > 99 -> {
                        when(menuItem.menuId) {
                            MMMenuItem.MENU_ID_FIXED_MENU_LIVE -> MMFragmentSubMenuFrame.newInstance(MMFragmentSubMenuFrame.FRAME_TYPE_CATE_LIVE)
                            MMMenuItem.MENU_ID_FIXED_MENU_ENGLISH_NEWS -> MMFragment1SortedNewsList.newInstance(true)
                            MMMenuItem.MENU_ID_FIXED_MENU_SETTING -> MMFragmentSettings()
                            MMMenuItem.MENU_ID_FIXED_MENU_I_WANT_BROKE -> MMFragmentIWantBroke()
                            MMMenuItem.MENU_ID_FIXED_MENU_PROGRAM_TIME -> MMFragmentChannelProgram()
                            MMMenuItem.MENU_ID_FIXED_MENU_WHERE_GIFT -> MMFragmentActivity.newInstance()
                            MMMenuItem.MENU_ID_FIXED_MENU_AUTHORS -> MMFragmentAuthorsList()
                            MMMenuItem.MENU_ID_FIXED_MENU_SORTED_NEWS -> MMFragmentSubMenuFrame.newInstance(MMFragmentSubMenuFrame.FRAME_TYPE_CATE_SORTED_NEWS, -1)
                            MMMenuItem.MENU_ID_FIXED_MENU_SEARCH -> MMFragment99SearchNewsList()
                            else -> null
                        }
                    }
                    else -> {
                        MMFragmentSubMenuFrame.newInstance(menuItem.cateType, menuItem.menuId)
                    }
                }
                Logger.d("HERE")

                // Only a non-null fragment is committed. commit is asynchronous, so the fragment
                // attaches after onCreate returns.
                fragment?.let{
                    supportFragmentManager.beginTransaction().add(R.id.container, it, titleFragmentTag)
                        .commit()
                    return
                }
            } else {
                // A fragment already under this tag is shown rather than replaced, which keeps its
                // state.
                supportFragmentManager.beginTransaction().show(existingFragment).commit()
            }


        }

    }

    private fun setupInsets() {
        val rootView = findViewById<View>(R.id.root_Layout)
        // Padding the root keeps the toolbar and container clear of the status and navigation
        // bars. Returning CONSUMED stops child views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
    }
}

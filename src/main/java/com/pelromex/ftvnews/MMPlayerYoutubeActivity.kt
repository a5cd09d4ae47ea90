/*
 * Plays one YouTube video full screen. start puts the video id into the Intent under KEY_VIDEO_ID.
 * onCreate reads the id, adds a YoutubeFragment for it to the fragment container and wires a back
 * image that finishes the activity. The window is drawn edge to edge, and setupInsets pads the
 * root layout by the system-bar insets.
 */
package com.pelromex.ftvnews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class MMPlayerYoutubeActivity : AppCompatActivity(){
    companion object {

        /**
         * video_id may be null here, but onCreate asserts the extra is non-null, so passing null
         * makes the started activity throw.
         */
        fun start(context: Context, video_id : String?) {
            val intent = Intent(context, MMPlayerYoutubeActivity::class.java)
            intent.putExtra("KEY_VIDEO_ID", video_id)

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_live_player_youtube)

        setupInsets()

        val youtubeID = intent.getStringExtra("KEY_VIDEO_ID")!!

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val fragment = YoutubeFragment.newInstance(youtubeID, true)
        transaction.add(R.id.fragment_container_view, fragment, "youtubeFragment")
        transaction.show(fragment)
        transaction.commit()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener{
            finish()
        }
    }

    private fun setupInsets() {
        val rootView = findViewById<View>(R.id.root_Layout)
        // Returning CONSUMED keeps children of the root from applying the same insets a second
        // time.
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

package com.pelromex.ftvnews.imageviewer

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelromex.api.dto.MDNews
import com.pelromex.api.dto.MDPhoto
import com.pelromex.ftvnews.databinding.ViewPosterOverlayBinding

/**
 * Drawn over the photo viewer: back button, "position/count", the photo's caption and a share
 * button. Sharing sends the news title and link, or the photo's URL when there is no [mdNews].
 */
class NewsPhotoOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var mdNews: MDNews? = null

    private val binding = ViewPosterOverlayBinding.inflate(LayoutInflater.from(context), this)
    private var photo: MDPhoto? = null
    private var onBackClick: (() -> Unit)? = null
    private var onDeleteClick: (() -> Unit)? = null

    init {
        binding.back.setOnClickListener { onBackClick?.invoke() }
        binding.posterOverlayDeleteButton.setOnClickListener { onDeleteClick?.invoke() }
        binding.posterOverlayShareButton.setOnClickListener { share() }
    }

    fun setOnBackClick(listener: () -> Unit) {
        onBackClick = listener
    }

    fun setOnDeleteClick(listener: () -> Unit) {
        onDeleteClick = listener
    }

    /**
     * Shows [photo]'s caption and its place in [photos], e.g. "2/5".
     */
    fun update(photo: MDPhoto, photos: List<MDPhoto>) {
        this.photo = photo
        binding.posterOverlayDescriptionText.text = photo.title
        binding.indicator.text = "${photos.indexOfFirst { it === photo } + 1}/${photos.size}"
    }

    private fun share() {
        val news = mdNews
        val text = if (news != null) "${news.title}\n${news.webLink}" else photo?.image ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, "分享"))
    }
}

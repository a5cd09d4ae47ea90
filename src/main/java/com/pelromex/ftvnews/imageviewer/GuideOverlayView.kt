package com.pelromex.ftvnews.imageviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelromex.api.dto.MDPhoto
import com.pelromex.ftvnews.databinding.ViewPosterOverlayBinding

/**
 * Drawn over the app guide pages: back button, "position/count" and the page's caption. Guide
 * pages are not shared, so the share button is hidden.
 */
class GuideOverlayView(context: Context) : ConstraintLayout(context) {

    private val binding = ViewPosterOverlayBinding.inflate(LayoutInflater.from(context), this)
    private var onBackClick: (() -> Unit)? = null
    private var onDeleteClick: (() -> Unit)? = null

    init {
        binding.posterOverlayShareButton.visibility = View.GONE
        binding.back.setOnClickListener { onBackClick?.invoke() }
        binding.posterOverlayDeleteButton.setOnClickListener { onDeleteClick?.invoke() }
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
        binding.posterOverlayDescriptionText.text = photo.title
        binding.indicator.text = "${photos.indexOfFirst { it === photo } + 1}/${photos.size}"
    }
}
